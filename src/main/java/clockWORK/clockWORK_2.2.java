package clockWORK;

import java.util.Date;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {

    private final String constMeldung1 = "Ihre Handynummer wurde noch nicht eingetragen.\n\nBitte ergänzen Sie Ihre Handynummer um mit dieser Applikation arbeiten zu können.";
    private final String constMeldung2 = "Sie haben keine gültige Handynummer eingetragen.\n\nDie Applikation wird geschlossen.";
    private final String constMeldung3 = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nBitte versuchen Sie es später nocheinmal.";
    private final String constMeldung4 = "Sie haben keine Meldeart ausgewählt.";
    private final String constMeldung5 = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";
    private final String constMeldung6 = "Folgende Daten wurden mit dem Server synchronisiert:";
    private final String constMeldung7 = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.";
    private final String constMeldung8 = "Sie haben keine Betriebsdatenart ausgewählt.";
    private final String constMeldung9 = "Die Handynummer ist unbekannt.\n\nBitte geben Sie eine gültige und bekannte Handynummer ein.";
    private final String constMeldung10 = "Sie haben beim Kommentar ein oder mehrere ungültige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ungültige Zeichen sind zum Beispiel ()')";
    private final String constMeldung11 = "Sie haben beim Kommentar ein oder mehrere ungültige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ungültige Zeichen sind zum Beispiel ()')";
    private final String constMeldung12 = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDie Fehlzeitplanung wurde daher lokal gespeichert.";
    private final String constMeldung13 = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenzübertritt wurde daher lokal gespeichert.";
    private final String constMeldung14 = "Sie haben keine Meldeart ausgewählt.";
    private final String constMeldung15 = "Sie haben ein ungültiges Von-Datum eingegeben.";
    private final String constMeldung16 = "Sie haben ein ungültiges Bis-Datum eingegeben.";
    private final String constMeldung17 = "Sie haben ein ungültiges Datum eingegeben.";
    /**
     * Column indices for ElementList.getElementAt. startMIDlet compares column
     * constPositionAuswahltext against today's date.
     */
    private final int constPositionAuswahltext = 0;
    private final int constPositionSchluessel = 1;
    private final int constPositionGesamttext = 2;
    private final int intPositionDarstellung = 0;
    private final int intPositionAnzeige = 1;
    private final int intPositionFilterung = 2;
    private final int intPositionPersonalzeit = 0;
    private final int intPositionBetriebsdaten = 1;
    private final int intPositionSalden = 2;
    private final int intPositionSynchronisierung = 3;
    private final int intPositionInfo = 4;
    private final int intPositionAbsencePlanning = 5;
    private final int intPositionAdditional = 6;
    private final int intPositionProjekt = 0;
    private final int intPositionAuftrag = 1;
    private final int intPositionAuftragsposition = 2;
    private final int intPositionKostenstelle = 3;
    private final int intPositionMaschine = 4;
    private final int intPositionArbeitsplatz = 5;
    private final int intPositionArbeitsgang = 6;
    private final int intPositionSaldo1 = 0;
    private final int intPositionSaldo2 = 1;
    private final int intPositionSaldo3 = 2;
    private final int intPositionSaldo4 = 3;
    private final int intPositionSaldo5 = 4;
    private final int intPositionSaldo6 = 5;
    private final int intPositionSaldo7 = 6;
    private final int intPositionSaldo8 = 7;
    private final int intPositionSaldo9 = 8;
    private final int intPositionSaldo10 = 9;
    private final String constServerURL = "http://server.example:8180/timeMobile-0.1/";
    private final String constFunktionCheckHandynummer = "validPhoneNumber";
    private final String constFunktionDatenSynchronisieren = "synchronizeComponents";
    private final String constFunktionEinstellungenSynchronisieren = "synchronizeGeneralSettings";
    private final String constFunktionSaldenSynchronisieren = "synchronizeBalances";
    private final String constFunktionPersonalzeitOnline = "bookingTimeOnline";
    private final String constFunktionPersonalzeitOffline = "bookingTimeOffline";
    private final String constFunktionBetriebsdatenOnline = "bookingWorkOnline";
    private final String constFunktionBetriebsdatenOffline = "bookingWorkOffline";
    private final String constParameterTrennzeichen = "/";
    private final String constFunktionAbsencePlanningOnline = "absencePlanningOnline";
    private final String constMeldeArtKommen = "Kommen";
    private final int constMeldeArtKommenSchluessel = 1;
    private final String constMeldeArtGehen = "Gehen";
    private final int constMeldeArtGehenSchluessel = 2;
    private final String constMeldeArtAdditional = "Grenzübertritt";
    private final int constMeldeArtAdditionalSchluessel = 9;
    private final String constAuftragBeginn = "Auftragsbeginn";
    private final int constAuftragBeginnSchluessel = 1;
    private final String constAuftragEnde = "Auftragsende";
    private final int constAuftragEndeSchluessel = 2;
    /**
     * Uses the "text (key)" form with key constKeinSchluessel (0).
     */
    private final String constKeineAuswahl = "(keine) (0)";
    private final int constKeinSchluessel = 0;
    private final String constFehlgrundNormal = "Normal";
    /**
     * Characters counted as normal input. Parentheses and the apostrophe are absent, matching the
     * examples named in constMeldung10.
     */
    private final String constNormalerString = "0123456789abcdefghijklmnopqrstuvwxyz\u00e4\u00fc\u00f6\u00dfABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00dc\u00d6!\u00a7$%&/=?\u00b2\u00b3{[]}*+#~,.-;:_<>@ \u20ac\u00b4`\u00b0\u00d8^|";
    private boolean midletPaused = false;
    private RecordStore rStore;
    private String strMeldungstext = "";
    private Date dateAktuellesDatum;
    private boolean boolInitialisiert = false;
    private boolean boolInitialeEingabeHandynummer = false;
    private String strParameter = "";
    private ElementList elLetzterAbgleich = new ElementList(1);
    private boolean boolKommentarZuruecksetzen = true;
    private ElementList elHandynummer = new ElementList(1);
    private ElementList elName = new ElementList(1);
    private ElementList elFirma = new ElementList(1);
    private ElementList elPersonalzeiten = new ElementList();
    private ElementList elMeldungKommen = new ElementList();
    private ElementList elMeldungGehen = new ElementList();
    private ElementList elMeldungAbsence = new ElementList();
    private ElementList elBetriebsdaten = new ElementList();
    private ElementList elProjekt = new ElementList();
    private ElementList elAuftrag = new ElementList();
    private ElementList elAuftragsposition = new ElementList();
    private ElementList elKostenstelle = new ElementList();
    private ElementList elMaschine = new ElementList();
    private ElementList elArbeitsplatz = new ElementList();
    private ElementList elArbeitsgang = new ElementList();
    private boolean boolBetriebsdatenSynchronisiert = false;
    private String strParameterKommentar = "";
    /**
     * Index i here and in arrMenueText follows intPositionPersonalzeit (0) to
     * intPositionAdditional (6). Keep the flags, the texts and the constants in the same order.
     */
    private boolean[] arrMenue = {true,true,true,true,true,true,true};
    private String[] arrMenueText = {"Personalzeit","Betriebsdatenerfassung","Salden","Synchronisierung","Info","Fehlzeitplanung","Grenzübertritt"};
    private boolean boolMenuesSynchronisiert = false;
    /**
     * Three rows of seven flags, the same counts as the intPositionDarstellung to
     * intPositionFilterung and intPositionProjekt to intPositionArbeitsgang constants.
     */
    private boolean[][] arrEinstellungen = {{false,false,false,false,false,false,false},{false,false,false,false,false,false,false},{false,false,false,false,false,false,false}};
    private String strVorauswahlTyp = "";
    private String strVorauswahl = "";
    /**
     * Ten balances indexed 0 to 9 by intPositionSaldo1 to intPositionSaldo10. arrSaldenVerfuegbar
     * and arrSaldenText must keep the same length and order.
     */
    private String[] arrSalden = {"0","0","0","0","0","0","0","0","0","0"};
    private boolean[] arrSaldenVerfuegbar = {false,false,false,false,false,false,false,false,false,false};
    private String[] arrSaldenText = {"Saldo 1","Saldo 2","Saldo 3","Saldo 4","Saldo 5","Saldo 6","Saldo 7","Saldo 8","Saldo 9","Saldo 10"};
    private String strSaldenDatum = "";
    private String strSaldenTitel = "";
    private boolean boolSaldenSynchronisiert = false;
    private int intBackColor = 0x000000;
    private int intForeColor = 0xFFFFFF;
    private Command itemCommand;
    private List listMenue;

    /**
     * The clockWORK_2 constructor.
     */
    public clockWORK_2() {
    }

    private void initialize() {
    }

    /**
     * Loads the locally stored data and shows the menu, or starts the synchronisation with the server.
     */
    public void startMIDlet() {
        boolean boolSynchronisieren = true;
        boolean boolRetCode = false;
        String strAktuellesDatum = "1970.01.01";
        // Colours 0 and 1 are the device's background and foreground colours
        // (Display.COLOR_BACKGROUND, COLOR_FOREGROUND). These replace the field defaults on every
        // start.
        intBackColor = getDisplay().getColor(0);
        intForeColor = getDisplay().getColor(1);
        
        if (!boolInitialisiert) {
            try {
                // rStore holds one store at a time. Each store is closed before the next is opened
                // into the same field.
                rStore = RecordStore.openRecordStore("Handynummer", true);
                int rAnzahlRecords = rStore.getNumRecords();
                // Without a stored phone number none of the other stores are read, and the user is
                // asked to enter one (constMeldung1).
                if (0 != rAnzahlRecords) {
                    int intIndex = 0;
                    RecordEnumeration rEnumeration = rStore.enumerateRecords(null, null, false);
                    while (rEnumeration.hasNextElement()) {
                        intIndex++;
                        // Only the first enumerated record is used, and the break ends the loop
                        // right after it. Further records in this store are ignored.
                        if (intIndex != 1 ) continue;
                        int intRecordID = rEnumeration.nextRecordId();
                        byte[] rRecord = rStore.getRecord(intRecordID);
                        if (null != rRecord) {
                            // The entry is kept as "text (record id)", the same "text (key)" form
                            // as constKeineAuswahl.
                            elHandynummer.add((new String(rRecord)).trim() + " (" + intRecordID + ")");
                        }
                        break;
                    }
                    rEnumeration.destroy();
                    rStore.closeRecordStore();
                    rStore = RecordStore.openRecordStore("Name", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
                            if (intIndex != 1 ) continue;
                            int intRecordID = rEnumeration.nextRecordId();
                            byte[] rRecord = rStore.getRecord(intRecordID);
                            if (null != rRecord) {
                                elName.add((new String(rRecord)).trim() + " (" + intRecordID + ")");
                            }
                            break;
                        }
                        rEnumeration.destroy();
                    }
                    rStore.closeRecordStore();
                    rStore = RecordStore.openRecordStore("Firma", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
                            if (intIndex != 1 ) continue;
                            int intRecordID = rEnumeration.nextRecordId();
                            byte[] rRecord = rStore.getRecord(intRecordID);
                            if (null != rRecord) {
                                elFirma.add((new String(rRecord)).trim() + " (" + intRecordID + ")");
                            }
                            break;
                        }
                        rEnumeration.destroy();
                    }
                    rStore.closeRecordStore();

                    rStore = RecordStore.openRecordStore("LetzterAbgleich", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
                            if (intIndex != 1 ) continue;
                            int intRecordID = rEnumeration.nextRecordId();
                            byte[] rRecord = rStore.getRecord(intRecordID);
                            if (null != rRecord) {
                                elLetzterAbgleich.add((new String(rRecord)).trim() + " (" + intRecordID + ")");
                            }
                            break;
                        }
                        rEnumeration.destroy();
                    }
                    rStore.closeRecordStore();

                    rStore = RecordStore.openRecordStore("Personalzeiten", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
                            // Unlike the single-value stores above, every record is loaded here.
                            // The order is whatever the enumeration yields, since no comparator is
                            // given.
                            int intRecordID = rEnumeration.nextRecordId();
                            byte[] rRecord = rStore.getRecord(intRecordID);
                            if (null != rRecord) {
                                elPersonalzeiten.add(new String(rRecord).trim());
                            }
                        }
                        rEnumeration.destroy();
                    }
                    rStore.closeRecordStore();
                    rStore = RecordStore.openRecordStore("Betriebsdaten", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
                            int intRecordID = rEnumeration.nextRecordId();
                            byte[] rRecord = rStore.getRecord(intRecordID);
                            if (null != rRecord) {
                                elBetriebsdaten.add(new String(rRecord).trim());
                            }
                        }
                        rEnumeration.destroy();
                    }
                    rStore.closeRecordStore();

                    boolSynchronisieren = true;
                    // The loops above add at most one entry. An empty or missing LetzterAbgleich
                    // store leaves the size at 0, which forces a synchronisation.
                    if (1 == elLetzterAbgleich.size()) {
                        dateAktuellesDatum = new Date();
                        strAktuellesDatum = dateToString(dateAktuellesDatum.getTime());
                        // Synchronisation is skipped only when the stored last-sync text equals
                        // today's date as dateToString formats it. Any change to that format means
                        // no stored value matches, so every start synchronises again.
                        if (strAktuellesDatum == null ? elLetzterAbgleich.getElementAt(0,constPositionAuswahltext) == null : strAktuellesDatum.equals(elLetzterAbgleich.getElementAt(0,constPositionAuswahltext))) boolSynchronisieren = false;
                    }

                    // The server branch returns without setting boolInitialisiert or showing the
                    // menu. Only the local branch marks the MIDlet as initialised.
                    if (boolSynchronisieren) {
                        // Daten vom Server synchronisieren
                        new synchronisierenDaten (this);
                        return;
                    }
                    else {
                        // Daten lokal
                        elMeldungKommen = getLokaleDaten("MeldungKommen",elMeldungKommen);
                        elMeldungGehen = getLokaleDaten("MeldungGehen",elMeldungGehen);
                        elMeldungAbsence = getLokaleDaten("MeldungGehen",elMeldungAbsence);
                        elProjekt = getLokaleDaten("Projekt",elProjekt);
                        elAuftrag = getLokaleDaten("Auftrag",elAuftrag);
                        elAuftragsposition = getLokaleDaten("Auftragsposition",elAuftragsposition);
                        elKostenstelle = getLokaleDaten("Kostenstelle",elKostenstelle);
                        elMaschine = getLokaleDaten("Maschine",elMaschine);
                        elArbeitsplatz = getLokaleDaten("Arbeitsplatz",elArbeitsplatz);
                        elArbeitsgang = getLokaleDaten("Arbeitsgang",elArbeitsgang);

                        getLokaleEinstellungen();
                        getLokaleMenues();
                        getLokaleSalden();

                        boolInitialisiert = true;
                        // Menu anzeigen
                        switchDisplayable(null, getListMenue());
                        return;
                    }
                }
                else {
                    rStore.closeRecordStore();
                    
                    strMeldungstext = constMeldung1;
                    switchDisplayable(null, getFormMeldung());
                }
            }
            catch (Exception e) {
                // Any failure while reading the stores ends start-up on the message form showing
                // the exception text, and the menu is not shown.
                strMeldungstext = e.getMessage();
                switchDisplayable(null, getFormMeldung());
            }
        }
    }

    public void resumeMIDlet() {
    }

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method.
     *
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        // The message form always shows the current strMeldungstext, so assign it before switching
        // to the form.
        if (nextDisplayable == getFormMeldung()) {
            getStringItemMeldung().setText(strMeldungstext);
        } else if (nextDisplayable == getListMenue() && boolMenuesSynchronisiert) {
            listMenue.deleteAll();
            listMenue.addCommand(getExitCommand());
            listMenue.addCommand(getItemCommand());
            listMenue.setCommandListener(this);
            // After deleteAll the list is empty, so a zero-length array meets setSelectedFlags'
            // rule that the array be at least as long as the list. Moved below the appends, this
            // call would throw IllegalArgumentException.
            listMenue.setSelectedFlags(new boolean[0]);
            // Entries 0 to 4 are appended only when enabled, so a list index equals its arrMenue
            // index only while every earlier entry is shown. For example, with "Salden" hidden,
            // "Synchronisierung" moves from index 3 to 2 and "Grenzübertritt" from 6 to 5.
            if (arrMenue[0]) {
                listMenue.append(arrMenueText[0], null);
            }
            if (arrMenue[1]) {
                listMenue.append(arrMenueText[1], null);
            }
            if (arrMenue[2]) {
                listMenue.append(arrMenueText[2], null);
            }
            if (arrMenue[3]) {
                listMenue.append(arrMenueText[3], null);
            }
            if (arrMenue[4]) {
                listMenue.append(arrMenueText[4], null);
            }
            // These two entries are appended regardless of arrMenue[5] and arrMenue[6].
            listMenue.append(arrMenueText[5], null);
            listMenue.append(arrMenueText[6], null);
            listMenue.setSelectCommand(itemCommand);
            // Clearing the flag limits the rebuild to the first menu display after each
            // synchronisation. Later calls show the list unchanged.
            boolMenuesSynchronisiert = false;
        }
        
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        }
        else {
            // The alert is shown first, and nextDisplayable becomes current once the alert is
            // dismissed.
            display.setCurrent(alert, nextDisplayable);
        }
    }

}
