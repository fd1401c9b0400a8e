package clockWORK;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that is its own CommandListener and ItemStateListener. Screens and commands are matched
 * by reference, so every field compared below must hold the same instance that its getter added to
 * the screen.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {

    private RecordStore rStore;
    private Form formInfo;
    private Form formAdditional;
    private Form formPersonalzeit;
    private Form formMeldung;
    private Form formBetriebsdaten;
    private Form formVorauswahl;
    private Form formAbsencePlanning;
    private Form formSalden;

    private List listMenue;
    private String strMeldungstext;
    private Command backCommandMeldung;

    private Command backCommand;
    private Command okCommandSpeichernInfo;

     private Command okCommandSpeichernBetriebsdaten;
     private Command okCommandSpeichernPersonalzeit;
     private Command backCommandPersonalzeit;
     private Command backCommandBetriebsdaten;
    private Command backCommandAdditional;
    private Command okCommandSpeichernAdditional;
    private Command itemCommand;
    private Command exitCommand;
    private boolean boolInitialeEingabeHandynummer;
    private String strParameter;
    private boolean boolKommentarZuruecksetzen;
    private String strVorauswahlTyp;
    private ElementList elHandynummer;
    private ElementList elName;
    private ElementList elFirma;
    private ElementList elMeldungKommen;
    private ElementList elMeldungGehen;
    private ElementList elMeldungAbsence;
    private ElementList elProjekt;
    private ElementList elAuftrag;
    private ElementList elAuftragsposition;
    private ElementList elKostenstelle;
    private ElementList elMaschine;
    private ElementList elArbeitsplatz;
    private ElementList elArbeitsgang;
    private String strVorauswahl;
    private String strParameterKommentar;
    private Command backCommandVorauswahl;
    private Command itemCommandVorauswahlAuftrag;
    private Command itemCommandVorauswahlAuftragsposition;
    private Command itemCommandVorauswahlKostenstelle;
    private Command itemCommandVorauswahlMaschine;
    private Command itemCommandVorauswahlProjekt;
    private Command backCommandAbsencePlanning;
    private Command itemCommandVorauswahlArbeitsgang;
    private Command itemCommandVorauswahlArbeitsplatz;
    private Command okCommandSpeichernAbsencePlanning;
    private boolean[][] arrEinstellungen;
    private Command backCommandSalden;



    /**
     * Dispatches first on the screen being shown, then on the command pressed. Each save path
     * fills strParameter and strParameterKommentar before it creates its save object with this
     * MIDlet.
     */
    public void commandAction(Command command, Displayable displayable) {
         // Holds the record ID of an existing entry so it can be added back into the rebuilt list
         // after setRecord.
         int intKeyAendern = 0;
         String strKommentar = ""; 
        
        if (displayable==formBetriebsdaten)
        {
            if (command==backCommandBetriebsdaten)
            {
                switchDisplayable(null, getListMenue());
            }
            else if (command==itemCommandVorauswahlArbeitsgang)
            {
                strVorauswahlTyp = "Arbeitsgang";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlArbeitsplatz)
            {
                strVorauswahlTyp = "Arbeitsplatz";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlAuftrag)
            {
                strVorauswahlTyp = "Auftrag";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlAuftragsposition)
            {
                strVorauswahlTyp = "Auftragsposition";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlKostenstelle)
            {
                strVorauswahlTyp = "Kostenstelle";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlMaschine)
            {
                strVorauswahlTyp = "Maschine";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==itemCommandVorauswahlProjekt)
            {
                strVorauswahlTyp = "Projekt";
                switchDisplayable(null, getFormVorauswahl());
            }
            else if (command==okCommandSpeichernBetriebsdaten)
            {
                if (getChoiceBetriebsdaten().getSelectedIndex()==-1)
                {
                    strMeldungstext = "Sie haben keine Betriebsdatenart ausgew\u00e4hlt.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else
                {
                    strKommentar = getTextBetriebsdatenKommentar().getString().trim();

                    // The comment is trimmed before encoding, so outer blanks never become %20.
                    // Parentheses become brackets before checkKommentar runs, so "Teil (A) ok" is
                    // checked and sent as "Teil%20[A]%20ok".
                    strKommentar = replaceAll(strKommentar, "(", "[");
                    strKommentar = replaceAll(strKommentar, ")", "]");
                    strKommentar = replaceAll(strKommentar, " ", "%20");
                    
                    if (!checkKommentar(strKommentar))
                    {
                        strMeldungstext = "Sie haben beim Kommentar ein oder mehrere ung\u00fcltige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ung\u00fcltige Zeichen sind zum Beispiel ()')";
                        this.switchDisplayable(null, getFormMeldung());
                    }
                    else
                    {
                        // The first segment is "1" only for "Auftragsbeginn". Any other selected
                        // type gives "2".
                        if ("Auftragsbeginn".equals(getChoiceBetriebsdaten().getString(getChoiceBetriebsdaten().getSelectedIndex())))
                        {
                            strParameter = "1";
                        }
                        else
                        {
                            strParameter = "2";
                        }

                        // Row 1 of arrEinstellungen turns each of the seven fields on or off. A
                        // field that is off still adds "/0", so the key always sits in the same
                        // slot and the result has eight segments, for example "1/P7/0/0/0/0/0/0".
                        // A field that is on needs a selection in its choice, because
                        // getString(-1) throws.
                        if (arrEinstellungen[1][0]==true)
                        {
                            // Projekt and Auftrag look up their key with
                            // getSchlusselFromGesamttext, while the other fields use
                            // getSchlusselFromAuswahltext. Changing which lookup is used changes
                            // the key that is sent.
                            strParameter = strParameter + "/" + elProjekt.getSchlusselFromGesamttext(getChoiceProjekt().getString(getChoiceProjekt().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][1]==true)
                        {
                            strParameter = strParameter + "/" + elAuftrag.getSchlusselFromGesamttext(getChoiceAuftrag().getString(getChoiceAuftrag().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][2]==true)
                        {
                            strParameter = strParameter + "/" + elAuftragsposition.getSchlusselFromAuswahltext(getChoiceAuftragsposition().getString(getChoiceAuftragsposition().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][3]==true)
                        {
                            strParameter = strParameter + "/" + elKostenstelle.getSchlusselFromAuswahltext(getChoiceKostenstelle().getString(getChoiceKostenstelle().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][4]==true)
                        {
                            strParameter = strParameter + "/" + elMaschine.getSchlusselFromAuswahltext(getChoiceMaschine().getString(getChoiceMaschine().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][5]==true)
                        {
                            strParameter = strParameter + "/" + elArbeitsplatz.getSchlusselFromAuswahltext(getChoiceArbeitsplatz().getString(getChoiceArbeitsplatz().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][6]==true)
                        {
                            strParameter = strParameter + "/" + elArbeitsgang.getSchlusselFromAuswahltext(getChoiceArbeitsgang().getString(getChoiceArbeitsgang().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        // The comment goes in its own field rather than in the slash-separated
                        // string.
                        strParameterKommentar =  strKommentar;

                        new speichernBetriebsdatensatz(this);
                    }
                }
            }
        }
        else if (displayable==formInfo) // Handynummer, Name und Firma
        {
            if (command==backCommand)
            {
                try
                {
                    // Opening with create set to true makes an empty store on first use, so the
                    // zero-record case below covers "no number saved yet".
                    rStore = RecordStore.openRecordStore("Handynummer", true);

                    // ohne gespeicherte Handynummer wird die Applikation beendet
                    int rAnzahlRecords = rStore.getNumRecords();

                    // Both branches close the store before they switch screens. The text of this
                    // message is matched exactly in the formMeldung branch, which ends the
                    // application.
                    if (rAnzahlRecords == 0)
                    {
                        rStore.closeRecordStore();

                        strMeldungstext = "Sie haben keine g\u00fcltige Handynummer eingetragen.\n\nDie Applikation wird geschlossen.";
                        this.switchDisplayable(null, getFormMeldung());
                    }
                    else
                    {
                        rStore.closeRecordStore();

                        this.switchDisplayable(null, getListMenue());
                    }
                }
                catch (Exception e)
                {
                    strMeldungstext = e.getMessage();
                    this.switchDisplayable(null, getFormMeldung());
                }
            }
            else if (command==okCommandSpeichernInfo)
            {
                 // Only the phone number has to be non-empty. Name and company are saved even when
                 // they are blank.
                 if (getTextHandynummer().getString().length()>0)
                {
                    try
                    {
                        rStore = RecordStore.openRecordStore("Handynummer", true);

                         // Each of these lists holds at most one entry, stored as "text
                         // (recordId)", for example "0171 (1)". When the list is empty a new
                         // record is added. Otherwise column 1 of that entry is parsed back as the
                         // record ID and the record is overwritten, so the entry format must stay
                         // the same.
                         if (elHandynummer.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextHandynummer().getString().getBytes(), 0, getTextHandynummer().getString().length());
                            // The list is replaced, not appended to, so it again holds exactly one
                            // entry.
                            elHandynummer = null;
                            elHandynummer = new ElementList(1);

                            elHandynummer.add(getTextHandynummer().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elHandynummer.getElementAt(0,1)), getTextHandynummer().getString().getBytes(), 0, getTextHandynummer().getString().length());
                             // The record ID is kept so that the rebuilt entry points at the same
                             // record.
                             intKeyAendern =  Integer.parseInt(elHandynummer.getElementAt(0,1));

                            elHandynummer = null;
                            elHandynummer = new ElementList(1);

                            elHandynummer.add(getTextHandynummer().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        // Name uses the same one-record scheme in its own store.
                        rStore = RecordStore.openRecordStore("Name", true);

                        if (elName.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextName().getString().getBytes(), 0, getTextName().getString().length());
                            elName = null;
                            elName = new ElementList(1);

                            elName.add(getTextName().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elName.getElementAt(0,1)), getTextName().getString().getBytes(), 0, getTextName().getString().length());
                             intKeyAendern =  Integer.parseInt(elName.getElementAt(0,1));

                            elName = null;
                            elName = new ElementList(1);

                            elName.add(getTextName().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        // Company uses the same one-record scheme in its own store.
                        rStore = RecordStore.openRecordStore("Firma", true);

                        if (elFirma.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextFirma().getString().getBytes(), 0, getTextFirma().getString().length());
                            elFirma = null;
                            elFirma = new ElementList(1);

                            elFirma.add(getTextFirma().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elFirma.getElementAt(0,1)), getTextFirma().getString().getBytes(), 0, getTextFirma().getString().length());
                             intKeyAendern =  Integer.parseInt(elFirma.getElementAt(0,1));

                            elFirma = null;
                            elFirma = new ElementList(1);

                            elFirma.add(getTextFirma().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        // When the number is entered for the first time, a data sync starts
                        // instead of the menu being shown.
                        if (boolInitialeEingabeHandynummer==true)
                        {
                            new synchronisierenDaten(this);
                        }
                        else
                        {
                            this.switchDisplayable(null, getListMenue());
                        }
                    }
                    catch (Exception e)
                    {
                        strMeldungstext = e.getMessage();
                        this.switchDisplayable(null, getFormMeldung());
                    }
                }
                else
                {
                    strMeldungstext = "Sie haben keine g\u00fcltige Handynummer eingetragen.\n\nDie Applikation wird geschlossen.";
                    this.switchDisplayable(null, getFormMeldung());
                }
            }
        }
        else if (displayable==formMeldung) 
        {
            if (command==backCommandMeldung)
            {
                // Where the screen goes after a message is decided by comparing the exact message
                // text. Any wording change must be made both here and where the message is set.
                // Texts that match nothing, including exception messages, lead back to the menu.
                if ("Ihre Handynummer wurde noch nicht eingetragen.\n\nBitte erg\u00e4nzen Sie Ihre Handynummer um mit dieser Applikation arbeiten zu k\u00f6nnen.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormInfo());
                }
                else if ("Sie haben keine g\u00fcltige Handynummer eingetragen.\n\nDie Applikation wird geschlossen.".equals(strMeldungstext))
                {
                    exitMIDlet();
                }
                else if ("Sie haben keine Meldeart ausgew\u00e4hlt.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormPersonalzeit());
                }
                else if ("Sie haben keine Meldeart ausgew\u00e4hlt.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormAbsencePlanning());
                }
                else if ("Sie haben ein ung\u00fcltiges Von-Datum eingegeben.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormAbsencePlanning());
                }
                else if ("Sie haben ein ung\u00fcltiges Bis-Datum eingegeben.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormAbsencePlanning());
                }
                else if ("Sie haben ein ung\u00fcltiges Datum eingegeben.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormAdditional());
                }
                else if ("Die Handynummer ist unbekannt.\n\nBitte geben Sie eine g\u00fcltige und bekannte Handynummer ein.".equals(strMeldungstext))
                {
                    this.switchDisplayable(null, getFormInfo());
                }
                else if ("Sie haben beim Kommentar ein oder mehrere ung\u00fcltige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ung\u00fcltige Zeichen sind zum Beispiel ()')".equals(strMeldungstext))
                {
                   // boolKommentarZuruecksetzen is false only while the screen switches back to
                   // the form, and it is set to true again right after.
                   boolKommentarZuruecksetzen = false;

                    this.switchDisplayable(null, getFormPersonalzeit());

                   boolKommentarZuruecksetzen = true;
                }
                else if ("Sie haben beim Kommentar ein oder mehrere ung\u00fcltige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ung\u00fcltige Zeichen sind zum Beispiel ()')".equals(strMeldungstext))
                {
                   boolKommentarZuruecksetzen = false;

                    this.switchDisplayable(null, getFormBetriebsdaten());

                   boolKommentarZuruecksetzen = true;
                }
                else
                {
                    this.switchDisplayable(null, getListMenue());
                }
            }
        }
        else if (displayable==formPersonalzeit)
        {
            if (command==backCommandPersonalzeit)
            {
                this.switchDisplayable(null, getListMenue());
            }
            else if (command==okCommandSpeichernPersonalzeit)
            {
                // -1 means that no report type is selected.
                if (getChoiceMeldung().getSelectedIndex()==-1)
                {
                    strMeldungstext = "Sie haben keine Meldeart ausgew\u00e4hlt.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else
                {
                    strKommentar = getTextPersonalzeitKommentar().getString().trim();

                    strKommentar = replaceAll(strKommentar, "(", "[");
                    strKommentar = replaceAll(strKommentar, ")", "]");
                    strKommentar = replaceAll(strKommentar, " ", "%20");
                    
                    if (!checkKommentar(strKommentar))
                    {
                        strMeldungstext = "Sie haben beim Kommentar ein oder mehrere ung\u00fcltige Zeichen verwendet.\n\nBitte korrigieren Sie ihre Eingabe (ung\u00fcltige Zeichen sind zum Beispiel ()')";
                        this.switchDisplayable(null, getFormMeldung());
                    }
                    else
                    {
                         // The selected report text is looked up in the Kommen list or the Gehen
                         // list depending on the selected Art. The prefix is "1/" or "2/" to
                         // match.
                         if ("Kommen".equals(getChoiceArt().getString(getChoiceArt().getSelectedIndex())))
                        {
                            strParameter = "1/" + elMeldungKommen.getSchlusselFromAuswahltext(getChoiceMeldung().getString(getChoiceMeldung().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = "2/" + elMeldungGehen.getSchlusselFromAuswahltext(getChoiceMeldung().getString(getChoiceMeldung().getSelectedIndex()));
                        }

                        strParameterKommentar =  strKommentar;

                        new speichernPersonalzeiteintrag(this);
                    }
                }
            }
        }
        else if (displayable==formAbsencePlanning)
        {
            if (command==backCommandAbsencePlanning)
            {
                this.switchDisplayable(null, getListMenue());
            }
            else if (command==okCommandSpeichernAbsencePlanning)
            {
                // The checks run in order, so only the first problem found is reported.
                if (getChoiceAbsence().getSelectedIndex()==-1)
                {
                    strMeldungstext = "Sie haben keine Meldeart ausgew\u00e4hlt.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else if (getDateAbsencePlanningFrom().getDate()==null)
                {
                    strMeldungstext = "Sie haben ein ung\u00fcltiges Von-Datum eingegeben.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else if (getDateAbsencePlanningTo().getDate()==null)
                {
                    strMeldungstext = "Sie haben ein ung\u00fcltiges Bis-Datum eingegeben.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else
                {
                    // The format is "fromMillis/toMillis/key", with both dates as epoch
                    // milliseconds from Date.getTime(). No comment is sent for this entry.
                    strParameter = getDateAbsencePlanningFrom().getDate().getTime() + "/" +  getDateAbsencePlanningTo().getDate().getTime() + "/" + elMeldungAbsence.getSchlusselFromAuswahltext(getChoiceAbsence().getString(getChoiceAbsence().getSelectedIndex()));
                    strParameterKommentar = "";

                    new speichernAbsencePlanningeintrag(this);
                }
            }
        }
        else if (displayable==formAdditional)
        {
            if (command==backCommandAdditional)
            {
                this.switchDisplayable(null, getListMenue());
            }
            else if (command==okCommandSpeichernAdditional)
            {
                if (getDateTimeAdditional().getDate()==null)
                {
                    strMeldungstext = "Sie haben ein ung\u00fcltiges Datum eingegeben.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else
                {
                    // The format is "9/null/<epoch millis>". The middle segment is the literal
                    // text "null".
                    strParameter = "9/null/" + getDateTimeAdditional().getDate().getTime();
                    strParameterKommentar = "";

                    new speichernAdditionaleintrag(this);
                }
            }
        }
        else if (displayable==formSalden)
        {
            if (command==backCommandSalden)
            {
                this.switchDisplayable(null, getListMenue());
            }
        }
        else if (displayable==formVorauswahl) 
        {
            if (command==backCommandVorauswahl)
            {
                // Null-safe comparison: the choice is filtered again only when the search text has
                // changed since the last filter, so going back with the same text keeps the
                // current contents.
                if (strVorauswahl==null ? getTextVorauswahl().getString()!=null : !strVorauswahl.equals(getTextVorauswahl().getString()))
                {
                    strVorauswahl = getTextVorauswahl().getString();

                    // Projekt and Auftrag pass 2 as the last argument to getFilterDaten, while all
                    // other fields pass 0. strVorauswahlTyp was set from the button pressed on
                    // formBetriebsdaten.
                    if ("Projekt".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceProjekt(), elProjekt, strVorauswahl, 2);
                    }
                    else if ("Auftrag".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceAuftrag(), elAuftrag, strVorauswahl, 2);
                    }
                    else if ("Auftragsposition".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceAuftragsposition(), elAuftragsposition, strVorauswahl, 0);
                    }
                    else if ("Kostenstelle".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceKostenstelle(), elKostenstelle, strVorauswahl, 0);
                    }
                    else if ("Maschine".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceMaschine(), elMaschine, strVorauswahl, 0);
                    }
                    else if ("Arbeitsplatz".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceArbeitsplatz(), elArbeitsplatz, strVorauswahl, 0);
                    }
                    else if ("Arbeitsgang".equals(strVorauswahlTyp))
                    {
                        this.getFilterDaten(getChoiceArbeitsgang(), elArbeitsgang, strVorauswahl, 0);
                    }
                 }
                // The form must be current before setCurrentItem is called, which then moves the
                // focus to the choice that was just searched.
                this.switchDisplayable(null, getFormBetriebsdaten());

                if ("Projekt".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceProjekt());
                }
                else if ("Auftrag".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceAuftrag());
                }
                else if ("Auftragsposition".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceAuftragsposition());
                }
                else if ("Kostenstelle".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceKostenstelle());
                }
                else if ("Maschine".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceMaschine());
                }
                else if ("Arbeitsplatz".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceArbeitsplatz());
                }
                else if ("Arbeitsgang".equals(strVorauswahlTyp))
                {
                    getDisplay().setCurrentItem(getChoiceArbeitsgang());
                }
             }
        }
        else if (displayable==listMenue) // Menue
        {
            // The list's select action and itemCommand run the same menu action.
            if (command==List.SELECT_COMMAND)
            {
                listMenueAction();
            }
            else if (command==exitCommand)
            {
                // Exit-Button
                exitMIDlet();
            }
            else if (command==itemCommand)
            {
                listMenueAction();
            }
        }
    }

}
