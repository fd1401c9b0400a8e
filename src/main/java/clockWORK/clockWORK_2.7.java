package clockWORK;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener
{
    /**
     * Shared by all three readers. Each opens its own store into this field and closes it again
     * when it finishes without an exception.
     */
    private RecordStore rStore;
     
    private boolean[]       arrMenue;
    private String[]        arrMenueText;
 
    private boolean[][]     arrEinstellungen;
 
    private String[]        arrSalden;
    private boolean[]       arrSaldenVerfuegbar;
    private String[]        arrSaldenText;
    private String          strSaldenDatum;
    private String          strSaldenTitel;
 
    /**
     * Orders records case-insensitively by their whole text, decoded with the platform default
     * encoding. The readers below let a later record overwrite an earlier one for the same slot,
     * so this order decides which duplicate wins.
     */
    private class comparator implements RecordComparator // Diese private Klasse sorgt für das Sortieren der Eintragungen im RecordStore
    {
        public int compare(byte[] rec1,byte[] rec2)
        {
            String str1 = (new String(rec1)).toUpperCase();
            String str2 = (new String(rec2)).toUpperCase();

            int result = str1.compareTo(str2);

            if (result == 0) return RecordComparator.EQUIVALENT;
            else if (result < 0) return RecordComparator.PRECEDES;
            else return RecordComparator.FOLLOWS;
        }
    }
     
    /**
     * Fills arrEinstellungen from the record store "Einstellungen", creating the store if it does
     * not exist. Any exception is swallowed, so callers get whatever was set before it occurred.
     */
    private void getLokaleEinstellungen()
    {
        int rAnzahlRecords = 0; // Anzahl der Einträge im RS
        comparator comp= new comparator();
        RecordEnumeration rEnumeration = null;
        String strEinstellung = "";
        boolean boolDarstellung = false;
        boolean boolAnzeige = false;
        boolean boolFilterung = false;

         try
         {
            // Zunächst alle Arrays für den Fall rücksetzen, dass der RecordStore leer ist oder neu angelegt wird
            arrEinstellungen[0][0] = false; arrEinstellungen[1][0] = false; arrEinstellungen[2][0] = false;
            arrEinstellungen[0][1] = false; arrEinstellungen[1][1] = false; arrEinstellungen[2][1] = false;
            arrEinstellungen[0][2] = false; arrEinstellungen[1][2] = false; arrEinstellungen[2][2] = false;
            arrEinstellungen[0][3] = false; arrEinstellungen[1][3] = false; arrEinstellungen[2][3] = false;
            arrEinstellungen[0][4] = false; arrEinstellungen[1][4] = false; arrEinstellungen[2][4] = false;
            arrEinstellungen[0][5] = false; arrEinstellungen[1][5] = false; arrEinstellungen[2][5] = false;
            arrEinstellungen[0][6] = false; arrEinstellungen[1][6] = false; arrEinstellungen[2][6] = false;
            // Lese aktuellen Inhalt des RS "Einstellungen" und fülle das Array mit Daten
            rStore = RecordStore.openRecordStore("Einstellungen",true); // RecordStore öffnen bzw. anlegen
            rAnzahlRecords = rStore.getNumRecords(); // Anzahl der Einträge im RS ermitteln
 
 
            if (rAnzahlRecords!=0) // Wenn aktuell bereits Einträge vorhanden sind
            {
                // No filter, sorted by comparator, and not kept updated, since the store is only
                // read while it is open here.
                rEnumeration = rStore.enumerateRecords(null,comp,false);
 
                while(rEnumeration.hasNextElement()) // Alle Einträge des RecordStore durchlaufen
                {
                    int intRecordID = rEnumeration.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    // getRecord returns null for a record holding no data, and such records are
                    // skipped.
                    if (rRecord!=null) // Wenn ein Eintrag vorhanden ist
                    {
                        strEinstellung = new String(rRecord).trim();

                        // Zunächst die einzelnen Elemente des aktuellen Satzes lokalisieren
                        if (strEinstellung.indexOf("<Darstellung>")!=-1) {boolDarstellung = true;} else {boolDarstellung = false;}
                        if (strEinstellung.indexOf("<Anzeige>")!=-1) {boolAnzeige = true;} else {boolAnzeige = false;}
                        if (strEinstellung.indexOf("<Filterung>")!=-1) {boolFilterung = true;} else {boolFilterung = false;}

                        // The first index 0..2 is Darstellung, Anzeige, Filterung; the second
                        // index 0..6 is the entity tested below. "<Auftrag>" does not match
                        // "<Auftragsposition>" since the searched text includes ">". A record
                        // naming no entity changes nothing.
                        if (strEinstellung.indexOf("<Projekt>")!=-1)
                        {
                            arrEinstellungen[0][0] = boolDarstellung; arrEinstellungen[1][0] = boolAnzeige; arrEinstellungen[2][0] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Auftrag>")!=-1)
                        {
                            arrEinstellungen[0][1] = boolDarstellung; arrEinstellungen[1][1] = boolAnzeige; arrEinstellungen[2][1] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Auftragsposition>")!=-1)
                        {
                            arrEinstellungen[0][2] = boolDarstellung; arrEinstellungen[1][2] = boolAnzeige; arrEinstellungen[2][2] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Kostenstelle>")!=-1)
                        {
                            arrEinstellungen[0][3] = boolDarstellung; arrEinstellungen[1][3] = boolAnzeige; arrEinstellungen[2][3] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Maschine>")!=-1)
                        {
                            arrEinstellungen[0][4] = boolDarstellung; arrEinstellungen[1][4] = boolAnzeige; arrEinstellungen[2][4] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Arbeitsplatz>")!=-1)
                        {
                            arrEinstellungen[0][5] = boolDarstellung; arrEinstellungen[1][5] = boolAnzeige; arrEinstellungen[2][5] = boolFilterung;
                        }
                        else if (strEinstellung.indexOf("<Arbeitsgang>")!=-1)
                        {
                            arrEinstellungen[0][6] = boolDarstellung; arrEinstellungen[1][6] = boolAnzeige; arrEinstellungen[2][6] = boolFilterung;
                        }
                    }
                }                              
                rEnumeration.destroy();
            }
            rStore.closeRecordStore();
         } catch(Exception ex) {}
    } // Ende getLokaleEinstellungen()
     
    /**
     * Fills arrMenue and arrMenueText, both at least 7 long, from the store "Menues". With an
     * empty or newly created store every menu is shown with its default label.
     */
    private void getLokaleMenues()
    {
        int rAnzahlRecords = 0; // Anzahl der Einträge im RS
        comparator comp= new comparator();
        RecordEnumeration rEnumerationMenue = null;
        String strMenue = "";
        String strMenueText = "";

        try
        { // Erstmal Arrays mit Standardeinträgen füllen für den Fall, dass der RecordStore leer ist
            arrMenue[0] = true; arrMenueText[0] =  "Personalzeit";
            arrMenue[1] = true; arrMenueText[1] =  "Betriebsdatenerfassung"; 
            arrMenue[2] = true; arrMenueText[2] =  "Salden";
            arrMenue[3] = true; arrMenueText[3] =  "Synchronisierung";
            arrMenue[4] = true; arrMenueText[4] =  "Info";
            arrMenue[5] = true; arrMenueText[5] =  "Fehlzeitplanung";
            arrMenue[6] = true; arrMenueText[6] =  "Grenz\u00fcbertritt";

            // Lese aktuellen Inhalt des RS "Menues" und fülle die Arrays mit Daten
            rStore = RecordStore.openRecordStore("Menues",true); // RecordStore öffnen bzw. anlegen
            rAnzahlRecords = rStore.getNumRecords(); // Anzahl der Einträge im RS ermitteln

              if (rAnzahlRecords!=0) // Wenn aktuell bereits Einträge vorhanden sind
              {
                  // Jetzt erst die bekannten Arrayeinträge rücksetzen, damit nur die im RS hinterlegten Menüs aktiv sind
                  arrMenue[0] = false; arrMenue[1] = false; arrMenue[2] = false; arrMenue[3] = false; arrMenue[4] = false; arrMenue[5] = false; arrMenue[6] = false;

                  rEnumerationMenue = rStore.enumerateRecords(null,comp,false);

                while(rEnumerationMenue.hasNextElement()) // Alle Einträge des RecordStore durchlaufen
                {
                    int intRecordID = rEnumerationMenue.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    if (rRecord!=null) // Wenn ein Eintrag vorhanden ist
                    {
                        // trim also strips trailing whitespace from a label taken after
                        // <Menuetext>.
                        strMenue = new String(rRecord).trim();

                        // Zunächst den Menuetext, der immer am Ende des Records steht, lokalisieren und übertragen
                        if (strMenue.indexOf("<Menuetext>")!=-1)
                        {
                            // 11 is the length of "<Menuetext>", so the label is everything after
                            // the tag up to the end of the trimmed record. For example,
                            // "<Salden><Menuetext>Konten" gives "Konten".
                            strMenueText = strMenue.substring(strMenue.indexOf("<Menuetext>") + 11);
                        }
                        else
                        { // Ansonsten Menuetext auf Leerstring setzen
                            // A menu record without <Menuetext> gets an empty label, not the
                            // default one.
                            strMenueText = "";
                        }

                        if (strMenue.indexOf("<Personalzeit>")!=-1)
                        {
                            arrMenue[0] = true; arrMenueText[0] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Betriebsdaten>")!=-1)
                        {
                            arrMenue[1] = true; arrMenueText[1] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Salden>")!=-1)
                        {
                            arrMenue[2] = true; arrMenueText[2] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Synchronisierung>")!=-1)
                        {
                            arrMenue[3] = true; arrMenueText[3] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Info>")!=-1)
                        {
                            arrMenue[4] = true; arrMenueText[4] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Fehlzeitplanung>")!=-1)
                        {
                            arrMenue[5] = true; arrMenueText[5] = strMenueText;
                        }
                        else if (strMenue.indexOf("<Grenzuebertritt>")!=-1)
                        {
                            arrMenue[6] = true; arrMenueText[6] = strMenueText;
                        }    
                    }
                }
                rEnumerationMenue.destroy();
            }
            rStore.closeRecordStore();
         } catch(Exception ex) {}
    } // Ende getLokaleMenues()
     
    /**
     * Fills the ten saldo slots plus date and title from the store "Salden". Both arrays and
     * arrSaldenVerfuegbar must hold at least 10 entries. Slots not named by any record stay
     * unavailable with value "0" and label "Saldo n".
     */
    private void getLokaleSalden()
    {
        int rAnzahlRecords = 0; // Anzahl der Einträge im RS
        comparator comp= new comparator();
        String strSaldoEintrag = "";
        String strSaldo = "";

        try
        {
           // Erst mal alles rücksetzen
           strSaldenDatum = "";
           strSaldenTitel = "";

           arrSaldenVerfuegbar[0] = false; arrSalden[0] = "0"; arrSaldenText[0] =  "Saldo 1";
           arrSaldenVerfuegbar[1] = false; arrSalden[1] = "0"; arrSaldenText[1] =  "Saldo 2";
           arrSaldenVerfuegbar[2] = false; arrSalden[2] = "0"; arrSaldenText[2] =  "Saldo 3";
           arrSaldenVerfuegbar[3] = false; arrSalden[3] = "0"; arrSaldenText[3] =  "Saldo 4";
           arrSaldenVerfuegbar[4] = false; arrSalden[4] = "0"; arrSaldenText[4] =  "Saldo 5";
           arrSaldenVerfuegbar[5] = false; arrSalden[5] = "0"; arrSaldenText[5] =  "Saldo 6";
           arrSaldenVerfuegbar[6] = false; arrSalden[6] = "0"; arrSaldenText[6] =  "Saldo 7";
           arrSaldenVerfuegbar[7] = false; arrSalden[7] = "0"; arrSaldenText[7] =  "Saldo 8";
           arrSaldenVerfuegbar[8] = false; arrSalden[8] = "0"; arrSaldenText[8] =  "Saldo 9";
           arrSaldenVerfuegbar[9] = false; arrSalden[9] = "0"; arrSaldenText[9] =  "Saldo 10"; 

           // Lese aktuellen Inhalt des RS "Salden" und fülle die Arrays mit Daten
            rStore = RecordStore.openRecordStore("Salden",true); // RecordStore öffnen bzw. anlegen
            rAnzahlRecords = rStore.getNumRecords(); // Anzahl der Einträge im RS ermitteln

            if (rAnzahlRecords!=0) // Wenn aktuell bereits Einträge vorhanden sind
            {                            
                RecordEnumeration rEnumeration = rStore.enumerateRecords(null,comp,false);

                while(rEnumeration.hasNextElement()) // Alle Einträge des RecordStore durchlaufen
                {
                    int intRecordID = rEnumeration.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    if (rRecord!=null) // Wenn ein Eintrag vorhanden ist
                    {
                        strSaldoEintrag = new String(rRecord).trim();

                        // Der Saldowert steht hinter dem ersten >, Wert und Text sind durch / getrennt
                        strSaldo = strSaldoEintrag.substring(strSaldoEintrag.indexOf(">") + 1);
                        // Tags are found anywhere in the record and the first matching branch
                        // wins, so a record holding both <Datum> and a saldo tag counts only as
                        // the date. "<Saldo1>" does not match "<Saldo10>" because the closing
                        // bracket is part of the searched tag.
                        if (strSaldoEintrag.indexOf("<Datum>")!=-1)
                        {
                            strSaldenDatum = strSaldo;
                        }
                        else if (strSaldoEintrag.indexOf("<Titel>")!=-1)
                        {
                            strSaldenTitel  = strSaldo;
                        }
                        else if (strSaldoEintrag.indexOf("<Saldo1>")!=-1)
                        {
                            if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                            {
                                arrSaldenVerfuegbar[0] = true;
                                // The marker is removed before splitting so it ends up in neither
                                // the value nor the text. Continuing the example, "12,5/Urlaub"
                                // yields value "12,5" and text "Urlaub".
                                strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                            } else {arrSaldenVerfuegbar[0] = false;}
                            // A record without "/" makes substring throw, and the empty catch then
                            // ends the whole read. Slots handled before keep their parsed values
                            // and the rest keep the defaults set above.
                            arrSalden[0] = strSaldo.substring(0,strSaldo.indexOf("/"));
                            arrSaldenText[0] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        }
                        else if (strSaldoEintrag.indexOf("<Saldo2>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[1] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[1] = false;}
                                arrSalden[1] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[1] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo3>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[2] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[2] = false;}
                                arrSalden[2] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[2] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo4>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[3] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[3] = false;}
                                arrSalden[3] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[3] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo5>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[4] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[4] = false;}
                                arrSalden[4] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[4] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo6>")!=-1)
                        {
                            if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                            {
                                arrSaldenVerfuegbar[5] = true;
                                strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                            } else {arrSaldenVerfuegbar[5] = false;}
                            arrSalden[5] = strSaldo.substring(0,strSaldo.indexOf("/"));
                            arrSaldenText[5] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        }
                        else if (strSaldoEintrag.indexOf("<Saldo7>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[6] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[6] = false;}
                                arrSalden[6] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[6] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo8>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[7] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[7] = false;}
                                arrSalden[7] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[7] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo9>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[8] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[8] = false;}
                                arrSalden[8] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[8] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
                        else if (strSaldoEintrag.indexOf("<Saldo10>")!=-1)
                         {
                                if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                                {
                                    arrSaldenVerfuegbar[9] = true;
                                    strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                                } else {arrSaldenVerfuegbar[9] = false;}
                                arrSalden[9] = strSaldo.substring(0,strSaldo.indexOf("/"));
                                arrSaldenText[9] = strSaldo.substring(strSaldo.indexOf("/") + 1);
                        } 
 
                    }
                }
                rEnumeration.destroy();
            }
            rStore.closeRecordStore();
        } catch(Exception ex) {}
    } // Ende getLokaleSalden()
}
