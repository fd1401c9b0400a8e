package clockWORK;

import java.io.IOException;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * Hauptsroutine des Mobilen Client-Zugriffes
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
    /* interne Variablen */
    private String strMeldungstext;
    /**
     * This is true when the stored data does not hold exactly one phone number. It is set each
     * time the info form is built.
     */
    private boolean boolInitialeEingabeHandynummer;
    private ElementList elHandynummer;
    private ElementList elName;
    private ElementList elFirma;
    private ElementList elMeldungAbsence;
    /**
     * These flags decide which of the first five menu entries are shown.
     */
    private boolean [] arrMenue;
    /**
     * These are the menu texts. listMenueAction also uses them to tell which entry was picked.
     */
    private String [] arrMenueText;
    /**
     * This type name is shown in the title of the filter form.
     */
    private String strVorauswahlTyp;
    /**
     * This is the text placed in the filter field when the filter form opens.
     */
    private String strVorauswahl;
    /**
     * This is reset to false when the main menu is built.
     */
    private boolean boolSaldenSynchronisiert;
    
    /* Clockwork Logo in Normaler Größe */
    private Image imageLogo_gross;
    
    /* Task */
    private SimpleCancellableTask task;
    
    /* Commands */
    private Command itemCommand;
    private Command okCommandSpeichernBetriebsdaten;
    private Command okCommandSpeichernPersonalzeit;
    private Command okCommandSpeichernAbsencePlanning;
    private Command okCommandSpeichernAdditional;
    private Command backCommandMeldung;
    private Command backCommand;
    private Command itemCommandVorauswahlProjekt;
    private Command itemCommandVorauswahlAuftrag;
    private Command itemCommandVorauswahlAuftragsposition;
    private Command itemCommandVorauswahlKostenstelle;
    private Command backCommandVorauswahl;
    private Command itemCommandVorauswahlArbeitsgang;
    private Command itemCommandVorauswahlArbeitsplatz;
    private Command itemCommandVorauswahlMaschine;
    private Command backCommandSalden;
    
    /* Choice Groups */
    private ChoiceGroup choiceMeldung;
    private ChoiceGroup choiceArt;
    private ChoiceGroup choiceProjekt;
    private ChoiceGroup choiceAuftrag;
    private ChoiceGroup choiceBetriebsdaten;
    private ChoiceGroup choiceArbeitsgang;
    private ChoiceGroup choiceArbeitsplatz;
    private ChoiceGroup choiceMaschine;
    private ChoiceGroup choiceKostenstelle;
    private ChoiceGroup choiceAuftragsposition;
    private ChoiceGroup choiceAbsence;
    
    /* Forms */
    private Form formInfo;
    private ImageItem imageItemLogoInfo;
    private StringItem stringItem;
    private Spacer spacer;
    private TextField textHandynummer;
    private TextField textName;
    private TextField textFirma;
    private List listMenue;
    private Form formMeldung; //Form zum Anzeigen von Fehlermeldungen
    private ImageItem imageItemLogoMeldung;
    private StringItem stringItemMeldung;
    private Form formVorauswahl;
    private StringItem stringInfoVorauswahl;
    private TextField textVorauswahl;
    private Form formAbsencePlanning;
    private Form formAdditional;

    /**
     * Wenn ein Element in der List auswahl ausgewählt wird
     */
    public void listMenueAction() {
        // Entries are matched by their text, not by index, because getListMenue leaves out entries
        // whose arrMenue flag is false, so list positions do not line up with arrMenueText
        // positions.
        String selectedString = getListMenue().getString(getListMenue().getSelectedIndex());
        // The comparison also handles null, so a null entry in arrMenueText matches only a null
        // string and never throws.
        if (selectedString == null ? arrMenueText[0] == null : selectedString.equals(arrMenueText[0])) {
            switchDisplayable(null, getFormPersonalzeit());
        } else if (selectedString == null ? arrMenueText[1] == null : selectedString.equals(arrMenueText[1])) {
            switchDisplayable(null, getFormBetriebsdaten());
        } else if (selectedString == null ? arrMenueText[2] == null : selectedString.equals(arrMenueText[2])) {
            //Salden
            switchDisplayable(null, getFormSalden());
        } else if (selectedString == null ? arrMenueText[3] == null : selectedString.equals(arrMenueText[3])) {
            //Synchronisieren
            new synchronisierenDaten(this);
        } else if (selectedString == null ? arrMenueText[4] == null : selectedString.equals(arrMenueText[4])) {
            switchDisplayable(null, getFormInfo());
        } else if (selectedString == null ? arrMenueText[5] == null : selectedString.equals(arrMenueText[5])) {
            //FZW
            switchDisplayable(null, getFormAbsencePlanning());
        } else if (selectedString == null ? arrMenueText[6] == null : selectedString.equals(arrMenueText[6])) {
          //Grenzgänger
            switchDisplayable(null, getFormAdditional());
        }
    }
    
    /** Returns an initialized instance of formInfo component.
     * @return the initialized component instance
     * Erzeugt ein Objekt, dass im Info Formular jeweil Handynummer, Name und Firma anzeigt.
     */
    public Form getFormInfo() {
        if (formInfo == null) {
            formInfo = new Form("Info", new Item[]{getImageItemLogoInfo(), getStringItem(), getSpacer(), getTextHandynummer(), getTextName(), getTextFirma()});
            formInfo.addCommand(getOkCommandSpeichernInfo());
            formInfo.addCommand(getBackCommand());
            formInfo.setCommandListener(this);
            /* Logo an die Größe der Form anpassen */
            getImageItemLogoInfo().setImage(resizeImage(getImageLogo_gross(), formInfo));
            try {
                // Only exactly one stored entry counts as a known number. With none or several,
                // the field stays empty and the number is treated as a first entry.
                if (this.elHandynummer.size() == 1) {
                    getTextHandynummer().setString(this.elHandynummer.getElementAt(0, 0));
                    this.boolInitialeEingabeHandynummer = false;
                } else {
                    this.boolInitialeEingabeHandynummer = true;
                }
                // Name and company are filled in only when exactly one entry is stored; otherwise
                // the fields keep their current text.
                if (this.elName.size() == 1) {
                    getTextName().setString(this.elName.getElementAt(0, 0));
                }
                if (this.elFirma.size() == 1) {
                    getTextFirma().setString(this.elFirma.getElementAt(0, 0));
                }
                // Focus goes to the phone number field, so that field is the first one edited.
                getDisplay().setCurrentItem(getTextHandynummer());
            } catch (Exception e) {
                // On any failure, the message is shown on formMeldung and the half-built form is
                // thrown away. This call then returns null, so the caller gets no form, and the
                // next call starts the build again.
                this.strMeldungstext = e.getMessage();
                switchDisplayable(null, this.getFormMeldung());
                // The items and the save command are taken off before the reference is dropped, so
                // they are not left attached to the discarded form.
                formInfo.deleteAll();
                formInfo.removeCommand(getOkCommandSpeichernInfo());
                formInfo = null;
                return formInfo;
            }
        } else {
            /* Form wurde nicht neu erzeugt, aber die Größe des
             * Logo muss für den fall eines neuen Ausrichtung geendert werden.
             */
            getImageItemLogoInfo().setImage(resizeImage(getImageLogo_gross(), formMeldung));
            // The form is reused, so focus is moved back to the phone number field.
            getDisplay().setCurrentItem(getTextHandynummer());
        }
        return formInfo;
    }
    
    /**
     * Erzeugt ein Formular zum Abwesenheiten planen
     * @return
     */
    public Form getFormAbsencePlanning() {
        if (formAbsencePlanning == null) {
            // The form shows two date items and then the reason choice, in that order.
            formAbsencePlanning = new Form("Fehlzeitplanung", new Item [] {this.getDateAbsencePlanningFrom(), this.getDateAbsencePlanningTo(), this.getChoiceAbsence() });
            formAbsencePlanning.addCommand(getBackCommandAbsencePlanning());
            formAbsencePlanning.addCommand(getOkCommandSpeichernAbsencePlanning());
            formAbsencePlanning.setCommandListener(this);
            // Changes in the reason choice are reported to this MIDlet through itemStateChanged.
            formAbsencePlanning.setItemStateListener(this);
            
            // The choice group outlives the form, so it is cleared before filling. This keeps
            // reasons from being listed twice.
            getChoiceAbsence().deleteAll();
            // Row 0 of elMeldungAbsence is never listed. With zero or one row, the reason choice
            // stays empty. Example: with 4 rows, rows 1 to 3 are appended.
            if (this.elMeldungAbsence.size() > 1) {
                for (int intIndex = 1; intIndex < this.elMeldungAbsence.size(); intIndex++) {
                    // Column 0 of each row supplies the displayed text.
                    String stringMeldeart = elMeldungAbsence.getElementAt(intIndex, 0);
                    getChoiceAbsence().append(stringMeldeart, null);
                }
            }
            // The listener is called by hand because MIDP does not report changes the application
            // makes itself. Without this call, state that depends on the reason choice would not
            // match the freshly filled list.
            itemStateChanged(getChoiceAbsence());
            getDisplay().setCurrentItem(this.getDateAbsencePlanningFrom());
        } else {
            // The form is reused, but dependent state is synchronised again each time it is shown.
            itemStateChanged(getChoiceAbsence());
            getDisplay().setCurrentItem(this.getDateAbsencePlanningFrom());
        }
        return formAbsencePlanning;
    }
    
    /**
     * Zum Melden von Grenzübertritten und Grenzgänger
     * @return
     */
    public Form getFormAdditional() {
        if (formAdditional == null) {
            // The form holds a single date and time item.
            formAdditional = new Form("Grenzübertritt", new Item [] {this.getDateTimeAdditional() });
            formAdditional.addCommand(getBackCommandAdditional());
            formAdditional.addCommand(getOkCommandSpeichernAdditional());
            formAdditional.setCommandListener(this);
            formAdditional.setItemStateListener(this);
            
            // Focus is set on every call, whether the form is new or reused.
            getDisplay().setCurrentItem(this.getDateTimeAdditional());
        } else {
            getDisplay().setCurrentItem(this.getDateTimeAdditional());
        }
        return formAdditional;
    }
    
    /** Returns an initialized instance of listMenue component.
     * Hauptbildschirm.
     * @return the initialized component instance
     */
    public List getListMenue() {
        if (listMenue == null) {
            listMenue = new List("clockWORK mobile", Choice.IMPLICIT);
            listMenue.addCommand(getExitCommand());
            listMenue.addCommand(getItemCommand());
            listMenue.setCommandListener(this);
            // The list is still empty here, so an empty flag array has the required length; moved
            // after the appends, it would be shorter than the list and be rejected.
            listMenue.setSelectedFlags(new boolean[] {});
            // Only the first five entries can be switched off. Entries 5 and 6 are always
            // appended, so arrMenue needs at least five flags and arrMenueText at least seven
            // strings.
            if (this.arrMenue[0]) {
                listMenue.append(this.arrMenueText[0], null);
            }
            if (this.arrMenue[1]) {
                listMenue.append(this.arrMenueText[1], null);
            }
            if (this.arrMenue[2]) {
                listMenue.append(this.arrMenueText[2], null);
            }
            if (this.arrMenue[3]) {
                listMenue.append(this.arrMenueText[3], null);
            }
            if (this.arrMenue[4]) {
                listMenue.append(this.arrMenueText[4], null);
            }
            listMenue.append(this.arrMenueText[5], null);
            listMenue.append(this.arrMenueText[6], null);
            // itemCommand was already created by getItemCommand above, so it is not null here. In
            // this IMPLICIT list, selecting an entry fires this command.
            listMenue.setSelectCommand(itemCommand);
            // The saldo flag is reset only when the menu is first built, not on later calls.
            this.boolSaldenSynchronisiert = false;
        }
        return listMenue;
    }
    
    /** Returns an initialized instance of imageItemLogoInfo component.
     * @return the initialized component instance
     */
    public ImageItem getImageItemLogoInfo() {
        if (imageItemLogoInfo == null) {
            imageItemLogoInfo = new ImageItem("", null, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER, "clockWORK Erika Muster", Item.PLAIN);
        }
        return imageItemLogoInfo;
    }
    
    /** Returns an initialized instance of stringItem component.
     * @return the initialized component instance
     */
    public StringItem getStringItem() {
        if (stringItem == null) {
            stringItem = new StringItem("", "(c) 2010 www.vendor.example", Item.PLAIN);
            stringItem.setLayout(ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER);
        }
        return stringItem;
    }
    
    /** Returns an initialized instance of spacer component.
     * @return the initialized component instance
     */
    public Spacer getSpacer() {
        if (spacer == null) {
            // The spacer has a minimum size of 16 by 1. The preferred height is then fixed at 20,
            // while -1 leaves the width to the layout.
            spacer = new Spacer(16, 1);
            spacer.setPreferredSize(-1, 20);
            spacer.setLayout(ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_AFTER | ImageItem.LAYOUT_EXPAND | ImageItem.LAYOUT_VEXPAND);
        }
        return spacer;
    }
    
    /** Returns an initialized instance of itemCommand component.
     * @return the initialized component instance
     */
    public Command getItemCommand() {
        if (itemCommand == null) {
            itemCommand = new Command("Auswahl", Command.ITEM, 0);
        }
        return itemCommand;
    }
    
    /** Returns an initialized instance of textHandynummer component.
     * @return the initialized component instance
     */
    public TextField getTextHandynummer() {
        if (textHandynummer == null) {
            // The field allows at most 32 characters and is limited to phone number input.
            textHandynummer = new TextField("Handynummer", "", 32, TextField.PHONENUMBER);
            textHandynummer.setLayout(ImageItem.LAYOUT_DEFAULT);
            // The input mode is only a hint to the device, which may ignore it.
            textHandynummer.setInitialInputMode("UCB_BASIC_LATIN");
        }
        return textHandynummer;
    }
    
    /** Returns an initialized instance of textName component.
     * @return the initialized component instance
     */
    public TextField getTextName() {
        if (textName == null) {
            // Name and company each allow at most 64 characters.
            textName = new TextField("Name", "", 64, TextField.ANY);
            textName.setInitialInputMode("UCB_BASIC_LATIN");
        }
        return textName;
    }
    
    /** Returns an initialized instance of textFirma component.
     * @return the initialized component instance
     */
    public TextField getTextFirma() {
        if (textFirma == null) {
            textFirma = new TextField("Firma", "", 64, TextField.ANY);
            textFirma.setInitialInputMode("UCB_BASIC_LATIN");
        }
        return textFirma;
    }
    
    /** Returns an initialized instance of choiceMeldung component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceMeldung() {
        if (choiceMeldung == null) {
            choiceMeldung = new ChoiceGroup("Meldung", Choice.POPUP);
            choiceMeldung.setLayout(ChoiceGroup.LAYOUT_DEFAULT);
            choiceMeldung.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
        }
        return choiceMeldung;
    }
    
    /** Returns an initialized instance of choiceAbsence component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceAbsence() {
        if (choiceAbsence == null) {
            choiceAbsence = new ChoiceGroup("Fehlgrund", Choice.POPUP);
            choiceAbsence.setLayout(ChoiceGroup.LAYOUT_DEFAULT);
            choiceAbsence.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
        }
        return choiceAbsence;
    }
    
    /** Returns an initialized instance of okCommandSpeichernPersonalzeit component.
     * @return the initialized component instance
     */
    public Command getOkCommandSpeichernPersonalzeit() {
        if (okCommandSpeichernPersonalzeit == null) {
            // Each form gets its own save command even though the labels match, so the instances
            // can be told apart by reference.
            okCommandSpeichernPersonalzeit = new Command("Speichern", Command.OK, 0);
        }
        return okCommandSpeichernPersonalzeit;
    }
    
    /** Returns an initialized instance of okCommandSpeichernAbsencePlanning component.
     * @return the initialized component instance
     */
    public Command getOkCommandSpeichernAbsencePlanning() {
        if (okCommandSpeichernAbsencePlanning == null) {
            // This is a separate instance from the other save commands, for the same reason.
            okCommandSpeichernAbsencePlanning = new Command("Speichern", Command.OK, 0);
        }
        return okCommandSpeichernAbsencePlanning;
    }
    
    /** Returns an initialized instance of okCommandSpeichernAdditional component.
     * @return the initialized component instance
     */
    public Command getOkCommandSpeichernAdditional() {
        if (okCommandSpeichernAdditional == null) {
            okCommandSpeichernAdditional = new Command("Speichern", Command.OK, 0);
        }
        return okCommandSpeichernAdditional;
    }
    
    /** Returns an initialized instance of choiceArt component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceArt() {
        if (choiceArt == null) {
            choiceArt = new ChoiceGroup("Art", Choice.POPUP);
            choiceArt.setLayout(ChoiceGroup.LAYOUT_DEFAULT);
            choiceArt.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
        }
        return choiceArt;
    }
    
    /** Returns an initialized instance of okCommandSpeichernBetriebsdaten component.
     * @return the initialized component instance
     */
    public Command getOkCommandSpeichernBetriebsdaten() {
        if (okCommandSpeichernBetriebsdaten == null) {
            okCommandSpeichernBetriebsdaten = new Command("Speichern", Command.OK, 0);
        }
        return okCommandSpeichernBetriebsdaten;
    }
    
    /** Returns an initialized instance of choiceBetriebsdaten component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceBetriebsdaten() {
        if (choiceBetriebsdaten == null) {
            choiceBetriebsdaten = new ChoiceGroup("Art", Choice.POPUP);
        }
        return choiceBetriebsdaten;
    }
    
    /** Returns an initialized instance of choiceProjekt component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceProjekt() {
        if (choiceProjekt == null) {
            choiceProjekt = new ChoiceGroup("Projekt", Choice.POPUP);
        }
        return choiceProjekt;
    }
    
    /** Returns an initialized instance of choiceAuftragsposition component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceAuftragsposition() {
        if (choiceAuftragsposition == null) {
            choiceAuftragsposition = new ChoiceGroup("Auftragsposition", Choice.POPUP);
        }
        return choiceAuftragsposition;
    }
    
    /** Returns an initialized instance of choiceKostenstelle component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceKostenstelle() {
        if (choiceKostenstelle == null) {
            choiceKostenstelle = new ChoiceGroup("Kostenstelle", Choice.POPUP);
        }
        return choiceKostenstelle;
    }
    
    /** Returns an initialized instance of choiceMaschine component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceMaschine() {
        if (choiceMaschine == null) {
            choiceMaschine = new ChoiceGroup("Maschine", Choice.POPUP);
        }
        return choiceMaschine;
    }
    
    /** Returns an initialized instance of choiceArbeitsplatz component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceArbeitsplatz() {
        if (choiceArbeitsplatz == null) {
            choiceArbeitsplatz = new ChoiceGroup("Arbeitsplatz", Choice.POPUP);
        }
        return choiceArbeitsplatz;
    }
    
    /** Returns an initialized instance of choiceArbeitsgang component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceArbeitsgang() {
        if (choiceArbeitsgang == null) {
            choiceArbeitsgang = new ChoiceGroup("Arbeitsgang", Choice.POPUP);
        }
        return choiceArbeitsgang;
    }
    
    /** Returns an initialized instance of backCommandMeldung component.
     * @return the initialized component instance
     */
    public Command getBackCommandMeldung() {
        if (backCommandMeldung == null) {
            // This is a BACK command labelled "OK", so the message form is closed with the
            // device's back key.
            backCommandMeldung = new Command("OK", Command.BACK, 0);
        }
        return backCommandMeldung;
    }
    
    /** Returns an initialized instance of formMeldung component.
     */
    public Form getFormMeldung() {
        if (formMeldung == null) {
            formMeldung = new Form("Meldung", new Item[]{getImageItemLogoMeldung(), getStringItemMeldung()});
            formMeldung.addCommand(getBackCommandMeldung());
            formMeldung.setCommandListener(this);
            /* Logo an die Größe der Form anpassen */
            getImageItemLogoMeldung().setImage(resizeImage(getImageLogo_gross(), formMeldung));
        } else {
            /* Form wurde nicht neu erzeugt, aber die Größe des
             * Logo muss für den fall eines neuen Ausrichtung geendert werden.
             */
            getImageItemLogoMeldung().setImage(resizeImage(getImageLogo_gross(), formMeldung));
        }
        return formMeldung;
    }
    
    /** Returns an initialized instance of imageItemLogoMeldung component.
     * @return the initialized component instance
     * Field muss unbedingt hier zurückgelifert werden, da die Größe erst in getFormMeldung ermittelt wird.
     */
    public ImageItem getImageItemLogoMeldung() {
        if (imageItemLogoMeldung == null) {
            imageItemLogoMeldung = new ImageItem("", null, Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER, "clockWORK Erika Muster");
        }
        return imageItemLogoMeldung;
    }
    
    /** Returns an initialized instance of stringItemMeldung component.
     * @return the initialized component instance
     */
    public StringItem getStringItemMeldung() {
        if (stringItemMeldung == null) {
            // The message text starts out empty and is set before the form is shown.
            stringItemMeldung = new StringItem("", null);
            stringItemMeldung.setLayout(Item.LAYOUT_LEFT);
        }
        return stringItemMeldung;
    }
    
    /** Returns an initialized instance of imageLogo_gross component.
     * @return the initialized component instance
     */
    public Image getImageLogo_gross() {
        if (imageLogo_gross == null) {
            try {
                // If the resource cannot be read, the stack trace is printed and null is returned.
                // Because the field stays null, the next call tries to load it again.
                imageLogo_gross = Image.createImage("/clockwork_logo.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageLogo_gross;
    }
    
    /** Returns an initialized instance of choiceAuftrag component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceAuftrag() {
        if (choiceAuftrag == null) {
            choiceAuftrag = new ChoiceGroup("Auftrag", Choice.POPUP);
        }
        return choiceAuftrag;
    }
    
    /** Returns an initialized instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("Zurück", Command.BACK, 0);
        }
        return backCommand;
    }
    
    /** Returns an initialized instance of backCommandVorauswahl component.
     * @return the initialized component instance
     */
    public Command getBackCommandVorauswahl() {
        if (backCommandVorauswahl == null) {
            // This is a BACK command with an accept label, so leaving the filter form is how the
            // entered text gets taken over.
            backCommandVorauswahl = new Command("Übernehmen", Command.BACK, 0);
        }
        return backCommandVorauswahl;
    }
    
    /** Returns an initialized instance of formVorauswahl component.
     * @return the initialized component instance
     */
    public Form getFormVorauswahl() {
        if (formVorauswahl == null) {
            formVorauswahl = new Form("Filterung", new Item[]{getTextVorauswahl(), getStringInfoVorauswahl()});
            formVorauswahl.addCommand(getBackCommandVorauswahl());
            formVorauswahl.setCommandListener(this);
            // The title and the text are set on every call, because strVorauswahlTyp and
            // strVorauswahl change between calls. Any text left from the last visit is overwritten
            // with the current value.
            formVorauswahl.setTitle("Filterung für " + strVorauswahlTyp);
            getTextVorauswahl().setString(strVorauswahl);
            getDisplay().setCurrentItem(getTextVorauswahl());
        } else {
            formVorauswahl.setTitle("Filterung für " + strVorauswahlTyp);
            getTextVorauswahl().setString(strVorauswahl);
            getDisplay().setCurrentItem(getTextVorauswahl());
        }
        return formVorauswahl;
    }
    
    /** Returns an initialized instance of stringInfoVorauswahl component.
     * @return the initialized component instance
     */
    public StringItem getStringInfoVorauswahl() {
        if (stringInfoVorauswahl == null) {
            stringInfoVorauswahl = new StringItem("", "Geben Sie einen beliebigen Text für die Vorauswahl ein. " +
                    "Wenn Sie keinen Text eingeben, wird die Vorauswahl wieder zurückgesetzt und alle Elemente in der Auswahlbox angezeigt.");
            stringInfoVorauswahl.setLayout(Item.LAYOUT_DEFAULT);
        }
        return stringInfoVorauswahl;
    }
    
    /** Returns an initialized instance of textVorauswahl component.
     * @return the initialized component instance
     */
    public TextField getTextVorauswahl() {
        if (textVorauswahl == null) {
            // The filter text allows at most 60 characters.
            textVorauswahl = new TextField("Filter:", "", 60, TextField.ANY);
        }
        return textVorauswahl;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlProjekt component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlProjekt() {
        if (itemCommandVorauswahlProjekt == null) {
            itemCommandVorauswahlProjekt = new Command("Filter Projekt", Command.ITEM, 0);
        }
        return itemCommandVorauswahlProjekt;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlAuftrag component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlAuftrag() {
        if (itemCommandVorauswahlAuftrag == null) {
            itemCommandVorauswahlAuftrag = new Command("Filter Auftrag", Command.ITEM, 0);
        }
        return itemCommandVorauswahlAuftrag;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlAuftragsposition component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlAuftragsposition() {
        if (itemCommandVorauswahlAuftragsposition == null) {
            itemCommandVorauswahlAuftragsposition = new Command("Filter Auftragsposition", Command.ITEM, 0);
        }
        return itemCommandVorauswahlAuftragsposition;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlKostenstelle component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlKostenstelle() {
        if (itemCommandVorauswahlKostenstelle == null) {
            itemCommandVorauswahlKostenstelle = new Command("Filter Kostenstelle", Command.ITEM, 0);
        }
        return itemCommandVorauswahlKostenstelle;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlMaschine component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlMaschine() {
        if (itemCommandVorauswahlMaschine == null) {
            itemCommandVorauswahlMaschine = new Command("Filter Maschine", "<null>", Command.ITEM, 0);
        }
        return itemCommandVorauswahlMaschine;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlArbeitsplatz component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlArbeitsplatz() {
        if (itemCommandVorauswahlArbeitsplatz == null) {
            itemCommandVorauswahlArbeitsplatz = new Command("Filter Arbeitsplatz", Command.ITEM, 0);
        }
        return itemCommandVorauswahlArbeitsplatz;
    }
    
    /** Returns an initialized instance of itemCommandVorauswahlArbeitsgang component.
     * @return the initialized component instance
     */
    public Command getItemCommandVorauswahlArbeitsgang() {
        if (itemCommandVorauswahlArbeitsgang == null) {
            itemCommandVorauswahlArbeitsgang = new Command("Filter Arbeitsgang", Command.ITEM, 0);
        }
        return itemCommandVorauswahlArbeitsgang;
    }
    
    /** Returns an initialized instance of task component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getTask() {
        if (task == null) {
            // The task's executable does nothing, so running the task finishes at once with no
            // work done.
            task = new SimpleCancellableTask();
            /* Task ohne eigene Arbeit */
            task.setExecutable(new Executable() {
                public void execute() throws Exception {
                }
            });
        }
        return task;
    }
    
    /** Returns an initialized instance of backCommandSalden component.
     * @return the initialized component instance
     */
    public Command getBackCommandSalden() {
        if (backCommandSalden == null) {
            // This is a separate instance from backCommand, so leaving the Salden form can be told
            // apart by reference.
            backCommandSalden = new Command("Zurück", Command.BACK, 0);
        }
        return backCommandSalden;
    }
}
