/*
 * Runs a mobile time-recording client as one MIDlet. startApp calls startMIDlet, which reads the
 * phone number, name, company, last sync date and offline queues from record stores. It then shows
 * the menu from local data, or starts a synchronisierenDaten thread when the stored sync date is
 * not today. The menu opens forms for attendance, operating data, balances, absence planning,
 * border crossing and the Info form; their save commands fill strParameter and
 * strParameterKommentar and start a worker thread that calls ServerKommunikation, an HTTP GET
 * whose parsed XML answer becomes 0, 1, 100 or -1. Results reach the user through strMeldungstext
 * and formMeldung, whose OK command picks the next screen by that exact text. The record-store
 * handle rStore and most lists and flags are fields shared between the UI thread and these
 * workers.
 */
package clockWORK;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordStore;
import org.netbeans.microedition.util.SimpleCancellableTask;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordEnumeration;
import java.io.IOException;
import javax.microedition.lcdui.Choice;
import org.netbeans.microedition.util.Executable;
import java.util.Calendar;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Hauptsroutine des Mobilen Client-Zugriffes
 * Applikationsklasse
 * The MIDlet is its own CommandListener and ItemStateListener. Screens and commands are matched
 * by reference, so every field compared below must hold the same instance that its getter added to
 * the screen. The getters below also call itemStateChanged directly,
 * because MIDP does not notify an ItemStateListener when the application changes a selection
 * itself.
 * Worker threads send time entries, absence planning entries, border crossings and
 * operating data to the server. If no connection can be made, time entries, border crossings
 * and operating data are kept in a local record store instead. parseSalden turns a parsed balance
 * response into fields and into records of the "Salden" store.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {

    /**
     * commandAction decides where the message form's OK command leads by comparing strMeldungstext
     * with string literals worded like these texts. Any edit to a text must therefore be made
     * identically where the message is set and where commandAction compares it; a text that
     * matches no comparison falls through to the menu without any warning.
     */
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

    //Konstanten für ElementListe
    private final int constPositionAuswahltext = 0;
    /**
     * Column indexes of an ElementList row: column 0 holds the text before the last '(', column 1
     * the text between the last '(' and the last ')', and column 2 the whole entry as it was
     * added. For '(keine) (0)' these are '(keine)', '0' and '(keine) (0)'.
     */
    private final int constPositionSchluessel = 1;
    private final int constPositionGesamttext = 2;

    //Konstanten für Positionen in Einstellungen
    private final int intPositionDarstellung = 0;
    /**
     * These three rows correspond to the tags '<Darstellung>', '<Anzeige>' and '<Filterung>' that
     * parseSettings writes into the 'Einstellungen' store and that getLokaleEinstellungen reads
     * back into rows 0, 1 and 2 of arrEinstellungen.
     */
    private final int intPositionAnzeige = 1;
    private final int intPositionFilterung = 2;
    /**
     * From here the same small numbers serve three different arrays: this group indexes arrMenue
     * and arrMenueText, the next one the second dimension of arrEinstellungen, and the Saldo group
     * arrSalden. The code below indexes those arrays with literal numbers, so the order here must
     * stay in step with those literals.
     */
    private final int intPositionPersonalzeit = 0;
    private final int intPositionBetriebsdaten = 1;
    private final int intPositionSalden = 2;
    private final int intPositionSynchronisierung = 3;
    private final int intPositionInfo = 4;
    private final int intPositionAbsencePlanning = 5;
    private final int intPositionAdditional = 6;
    /**
     * Second index of arrEinstellungen, in the same order as the field blocks in
     * getFormBetriebsdaten, the segments of the operating-data parameter and the element names
     * that parseSettings reads: project, order, orderItem, costUnit, machine, workPlace and
     * workprocess.
     */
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
    /**
     * Each function name becomes the path segment after the base address in ServerKommunikation,
     * which also chooses how to parse the answer by comparing the name with these constants. A
     * name that matches none of them yields status 100.
     */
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
    /**
     * Visible texts and keys of choiceArt. itemStateChanged and commandAction compare the selected
     * text with constMeldeArtKommen only, so any other selected text counts as Gehen. The key
     * values match the '1/' and '2/' prefixes that commandAction writes as literals.
     */
    private final String constMeldeArtKommen = "Kommen";
    private final int constMeldeArtKommenSchluessel = 1;
    private final String constMeldeArtGehen = "Gehen";
    private final int constMeldeArtGehenSchluessel = 2;
    /**
     * Key 9 matches the first segment of the '9/null/<time>' parameter that commandAction builds
     * for the border-crossing form.
     */
    private final String constMeldeArtAdditional = "Grenzübertritt";
    private final int constMeldeArtAdditionalSchluessel = 9;
    /**
     * Texts of choiceBetriebsdaten. commandAction sends '1' when the selected text equals
     * constAuftragBeginn and '2' for anything else, which matches the two key values here.
     */
    private final String constAuftragBeginn = "Auftragsbeginn";
    private final int constAuftragBeginnSchluessel = 1;
    private final String constAuftragEnde = "Auftragsende";
    private final int constAuftragEndeSchluessel = 2;
    /**
     * getLokaleDaten adds this entry when a lookup store is empty. ElementList.add splits it at
     * the last brackets into the text '(keine)' and the key '0'; the '(' at index 0 is never used
     * because the backward search meets the later '(' first. Selecting it sends key 0, the same
     * value a failed key lookup gives.
     */
    private final String constKeineAuswahl = "(keine) (0)";
    private final int constKeinSchluessel = 0;
    /**
     * itemStateChanged selects the first choiceMeldung entry whose visible text equals this string
     * exactly; if no entry does, the selection the ChoiceGroup made while refilling stays.
     */
    private final String constFehlgrundNormal = "Normal";
    /**
     * checkKommentar accepts a comment only if every character occurs in this string. '(' and ')'
     * are not in it, so commandAction first converts them to '[' and ']' and turns blanks into
     * '%20'; '%', digits and square brackets are in the set, so the converted text passes. A
     * character added here reaches the request path unchanged.
     */
    private final String constNormalerString = "0123456789abcdefghijklmnopqrstuvwxyz\u00e4\u00fc\u00f6\u00dfABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00dc\u00d6!\u00a7$%&/=?\u00b2\u00b3{[]}*+#~,.-;:_<>@ \u20ac\u00b4`\u00b0\u00d8^|";

    //Globale Variablen
    private boolean midletPaused = false;
    //    RecordStore
    //Record-Store
    /**
     * Shared by all three readers. Each opens its own store into this field and closes it again
     * when it finishes without an exception.
     * Each save assigns this field, opens the store, adds one record and closes it again, so the
     * field only ever refers to the most recently used store.
     * Opened and closed inside parseSalden, so it is not left open between calls.
     */
    private RecordStore rStore;
    /**
     *  interne Variablen 
     * Set in parseSettings just before the message form is shown.
     * Text for the message form. parseSalden sets it only when opening or closing the store throws.
     */
    private String strMeldungstext = "";
    /**
     * Set to the current time just before a queued booking or the last sync date is written.
     * Worker threads and synchronisierenDaten assign it from their own threads, so its value is
     * only meaningful right after the assignment that precedes each use.
     */
    private java.util.Date dateAktuellesDatum;
    //Kennzeichen um zu prüfen, ob auch alles initialisiert wurde
    private boolean boolInitialisiert = false;
    //Kennzeichen, um zu prüfen, ob die aktuelle Handynummer eingegeben wurde (Bei der ersten Ausführung der Anwendung)
    private boolean boolInitialeEingabeHandynummer = false;

    //Objekt, um einen Record zu analysieren
    private String strParameter = "";
    /**
     * Holds at most one entry 'yyyy.MM.dd (recordId)'. startMIDlet compares column 0 with today's
     * dateToString text to decide whether a sync is needed, and synchronisierenDaten parses column
     * 1 as the record ID for setRecord.
     */
    private ElementList elLetzterAbgleich = new ElementList(1);
    //Kennzeichen um zu prüfen, ob bei CommandAction der Wert in Textfield zurückgesetzt werden
    private boolean boolKommentarZuruecksetzen = true;

    //ElementLists für die Typauswahl
    private ElementList elHandynummer = new ElementList(1);
    /**
     * Like elHandynummer, each holds at most one entry built as 'text (recordId)'. Column 0 fills
     * the Info form and column 1 is parsed as the record ID when commandAction overwrites the
     * record. Because add looks for the last brackets, text that itself contains brackets still
     * splits correctly: 'Team (Nord) (2)' gives the text 'Team (Nord)' and key '2'.
     */
    private ElementList elName = new ElementList(1);
    private ElementList elFirma = new ElementList(1);

    //ElementLists für die Personalzeit und Betriebsdaten
    private ElementList elPersonalzeiten = new ElementList();
    /**
     * elMeldungKommen and elMeldungGehen supply the choiceMeldung entries for Kommen and Gehen,
     * and elMeldungAbsence supplies choiceAbsence. parseComponents fills all three from the same
     * absence elements, which matches elMeldungAbsence being read from the 'MeldungGehen' store
     * elsewhere.
     */
    private ElementList elMeldungKommen = new ElementList();
    private ElementList elMeldungGehen = new ElementList();
    private ElementList elMeldungAbsence = new ElementList();
    /**
     * Offline queue for operating data, kept like elPersonalzeiten: each entry is
     * 'parameter/time/comment' in column 2. synchronisierenDaten sends column 2, blanks a row with
     * resetElementAt once the server accepts it and counts blank rows as already sent, so size()
     * never shrinks until the whole list is replaced.
     */
    private ElementList elBetriebsdaten = new ElementList();
    /**
     * Lookup lists for the seven operating-data fields, each entry 'description (number)'. They
     * are replaced as a whole by getLokaleDaten or parseComponents and not edited in place, so
     * code that still holds an earlier reference keeps reading the earlier list.
     */
    private ElementList elProjekt = new ElementList();
    private ElementList elAuftrag = new ElementList();
    private ElementList elAuftragsposition = new ElementList();
    private ElementList elKostenstelle = new ElementList();
    private ElementList elMaschine = new ElementList();
    private ElementList elArbeitsplatz = new ElementList();
    private ElementList elArbeitsgang = new ElementList();
    //Kennzeichen, um zu prüfen, ob in Betriebsdaten alle Menüs synchronisiert wurden
    private boolean boolBetriebsdatenSynchronisiert = false;

    //Parameterzeichenkette, die optional bei allen Einbuchungen genutzt wird
    private String strParameterKommentar = "";

    //Einstellungen, welche Felder angezeigt/geladen werden sollen
    //Menueeinstellungen
    /**
     * Index i here and in arrMenueText follows intPositionPersonalzeit (0) to
     * intPositionAdditional (6). Keep the flags, the texts and the constants in the same order.
     * These flags decide which of the first five menu entries are shown.
     */
    private boolean[] arrMenue = {true,true,true,true,true,true,true};
    /**
     * These are the menu texts. listMenueAction also uses them to tell which entry was picked.
     * arrMenue and arrMenueText share one index: 0 menuAttendanceTime, 1 menuWorkingTime, 2
     * menuBalances, 3 menuSynchronize, 4 menuInfo.
     */
    private String[] arrMenueText = {"Personalzeit","Betriebsdatenerfassung","Salden","Synchronisierung","Info","Fehlzeitplanung","Grenzübertritt"};
    //Kennzeichen, um den Status der Einstellungen zu speichern
    private boolean boolMenuesSynchronisiert = false;

    //Einstellungen: [Darstellung, Anzeige, Filterung][Projekt, Auftrag, Auftragsposition, Kostenstelle, Maschine, Arbeitsplatz, Arbeitsgang]
    /**
     * Three rows of seven flags, the same counts as the intPositionDarstellung to
     * intPositionFilterung and intPositionProjekt to intPositionArbeitsgang constants.
     * Indexed [row][field]. Fields 0..6 are Projekt, Auftrag, Auftragsposition, Kostenstelle,
     * Maschine, Arbeitsplatz and Arbeitsgang. Row 0 picks the display column (true = column 2,
     * false = column 0), row 1 shows the field, and row 2 adds its preselection command. It needs
     * at least 3 rows of 7 before the Betriebsdaten form is first built.
     * Row 1 holds seven flags, indexes 0 to 6, one per optional category in the order they are
     * parsed below.
     */
    private boolean[][] arrEinstellungen = {{false,false,false,false,false,false,false},{false,false,false,false,false,false,false},{false,false,false,false,false,false,false}};
    //Strings für den Vorauswahlparameter
    /**
     * Both preselection strings are reset to "" every time the Betriebsdaten form is fetched.
     * This type name is shown in the title of the filter form.
     */
    private String strVorauswahlTyp = "";
    //Merkfeld für letzte Vorauswahl bei allen Typen
    private String strVorauswahl = "";

    //Einstellungen, welche Salden angezeigt/geladen werden sollen
    /**
     * Ten balances indexed 0 to 9 by intPositionSaldo1 to intPositionSaldo10. arrSaldenVerfuegbar
     * and arrSaldenText must keep the same length and order.
     * arrSalden, arrSaldenVerfuegbar and arrSaldenText are parallel arrays read at indexes 0 to 9;
     * each needs at least 10 entries before getFormSalden runs.
     * Slot N-1 holds the value read for balanceN, for N from 1 to 10. The array must have at least
     * ten entries before parseSalden runs.
     */
    private String[] arrSalden = {"0","0","0","0","0","0","0","0","0","0"};
    /**
     * true at index i puts balance i into formSalden. parseSalden sets it from the server's isUsed
     * value and getLokaleSalden from the '<Verfuegbar>' tag in the stored record.
     */
    private boolean[] arrSaldenVerfuegbar = {false,false,false,false,false,false,false,false,false,false};
    private String[] arrSaldenText = {"Saldo 1","Saldo 2","Saldo 3","Saldo 4","Saldo 5","Saldo 6","Saldo 7","Saldo 8","Saldo 9","Saldo 10"};
    /**
     * getFormSalden builds its title from these two: with both set it shows 'title date', with
     * only the date 'Aktuelle Salden date', with only the title the title alone, and with neither
     * 'Aktuelle Salden '. An empty string and null count the same.
     */
    private String strSaldenDatum = "";
    private String strSaldenTitel = "";
    //Kennzeichen, um festzustellen, ob die Salden synchronisiert wurden
    /**
     * This is reset to false when the main menu is built.
     * When true, the next getFormSalden call rebuilds the item list of an existing form; each call
     * resets it to false.
     */
    private boolean boolSaldenSynchronisiert = false;

    //Globale Felder
    //Laufzeit
    private WaitCanvas canvasWait;
    /**
     * Defaults for the wait canvas, black background and white text. startMIDlet replaces both
     * with the device's own colours before a sync can create the canvas, and paint reads them
     * through its owner on every frame.
     */
    private int intBackColor = 0x000000;
    private int intForeColor = 0xFFFFFF;
    /**
     * Several commands share a label such as 'Zurück' or 'Speichern'. They never get mixed up
     * because commandAction first narrows by the screen that sent the command and only then
     * compares the command.
     */
    private Command backCommandBetriebsdaten;
    private Command backCommandPersonalzeit;
    private Command backCommandAbsencePlanning;
    private Command backCommandAdditional;
    private Command okCommandSpeichernInfo;
    private Command exitCommand;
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
    private Form formPersonalzeit;
    /* Choice Groups */
    private ChoiceGroup choiceMeldung;
    private ChoiceGroup choiceArt;
    private TextField textPersonalzeitKommentar;
    private Form formBetriebsdaten;
    private ChoiceGroup choiceProjekt;
    private ChoiceGroup choiceAuftrag;
    private ChoiceGroup choiceBetriebsdaten;
    private ChoiceGroup choiceArbeitsgang;
    private ChoiceGroup choiceArbeitsplatz;
    private ChoiceGroup choiceMaschine;
    private ChoiceGroup choiceKostenstelle;
    private ChoiceGroup choiceAuftragsposition;
    private TextField textBetriebsdatenKommentar;
    /* Forms */
    private Form formInfo;
    private ImageItem imageItemLogoInfo;
    private StringItem stringItem;
    private Spacer spacer;
    private TextField textHandynummer;
    private TextField textName;
    private TextField textFirma;
    /**
     * switchDisplayable uses this field directly, relying on getListMenue having created it in the
     * comparison just before.
     */
    private List listMenue;
    private Form formMeldung;
    private ImageItem imageItemLogoMeldung;
    private StringItem stringItemMeldung;
    /**
     * One filter form serves all seven lookup fields; strVorauswahlTyp tells commandAction which
     * choice group the entered text applies to when the form is left.
     */
    private Form formVorauswahl;
    private StringItem stringInfoVorauswahl;
    private TextField textVorauswahl;
    //Formulare
    private Form formSalden;
    //die einzelnen StringItems, die dann je nach Aktivierung in formSalden verfügbar gemacht werden.
    private StringItem stringItemSaldo10;
    private StringItem stringItemSaldo7;
    private StringItem stringItemSaldo6;
    private StringItem stringItemSaldo9;
    private StringItem stringItemSaldo8;
    private StringItem stringItemSaldo3;
    private StringItem stringItemSaldo2;
    private StringItem stringItemSaldo5;
    private StringItem stringItemSaldo4;
    private StringItem stringItemSaldo1;
    private Form formAbsencePlanning;
    private ChoiceGroup choiceAbsence;
    //Erfassungshilfen
    private DateField dateAbsencePlanningFrom;
    private DateField dateAbsencePlanningTo;
    private Form formAdditional;
    private DateField dateTimeAdditional;
    /* Clockwork Logo in Normaler Größe */
    private Image imageLogo_gross;
    /* Task */
    private SimpleCancellableTask task;
    
    /**
     * Busy indicator shown while worker threads talk to the server: a circle with two opposite
     * quarter sectors that turn by 10 degrees each tick, with the current status text wrapped word
     * by word below it. The Timer only changes intZaehler and requests repaints; paint reads the
     * colours through owner, so the canvas needs the clockWORK_2 instance that created it.
     */
    public static class WaitCanvas extends Canvas {
        /**
         * Tick counter from 0 to intMaximum - 1. With intMaximum 36, paint turns each step into
         * 360 / 36 = 10 degrees, one full turn every 36 ticks, which at the 50 ms interval takes
         * 1.8 seconds.
         */
        int intZaehler;
        int intMaximum;
        private int intInterval;
        private int intBreite;
        private int intHoehe;
        private int intX;
        private int intY;
        private int intDurchmesser;
        private String strMeldung;
        private final clockWORK_2 owner;
        /**
         * One Timer per canvas; getWaitCanvas creates the canvas only once, so destroyApp has a
         * single timer thread to cancel.
         */
        private final Timer timer = new Timer();
        
        public WaitCanvas(final clockWORK_2 owner) {
            this.owner = owner;
            intZaehler = 0;
            intMaximum = 36;
            intInterval = 50;
            //Dreht die Warteanzeige regelmäßig weiter
            TimerTask task = new TimerTask() {
                public void run () {
                    intZaehler++;
                    // Wrapping at intMaximum keeps the counter in 0..35 and so theta in 0 to -350
                    // degrees.
                    if (intZaehler >= intMaximum) {
                        intZaehler = 0;
                    }
                    repaint();
                }
            };
            // Repaints are requested every 50 ms from construction until destroyApp, on the Timer
            // thread.
            timer.schedule(task, 0, intInterval);
        }
        
        /**
         * Called from the worker threads to show their current step. The repaint shows the new
         * text at once, while the spinning continues independently through the timer.
         */
        public void setMeldung(String strM) {
            strMeldung = strM;
            repaint();
        }
        
        public void paint (Graphics g) {
            // The angle is negative so the sectors move clockwise as the counter grows, since MIDP
            // arc angles count counter-clockwise. At intZaehler 9: 9 * 360 / 36 = 90, theta = -90,
            // so the sectors start at 0 and 180 degrees.
            int theta = -(intZaehler * 360 / intMaximum);
            intBreite = getWidth();
            intHoehe = getHeight();
            // Sizes are recomputed on every paint, so a rotated screen or a changed title bar only
            // needs the next repaint to be laid out again.
            int viertelWidth = intBreite / 4;
            int viertelHeight = intHoehe / 4;
            // The width and height of the bounding square of the arc, about a quarter of the
            // shorter side.
            intDurchmesser = Math.min(viertelWidth, viertelHeight);
            // The circle is centred horizontally and placed around one third of the height.
            // Example: a 240 x 320 canvas gives quarters 60 and 80, diameter 60, x = 120 - 30 = 90
            // and y = 106 - 30 = 76.
            intX = intBreite / 2 - intDurchmesser / 2;
            intY = intHoehe / 3 - intDurchmesser / 2;
            // The whole canvas is cleared first, because each paint must redraw everything and the
            // previous frame's sectors would otherwise stay visible.
            g.setColor(owner.intBackColor);
            g.fillRect(0, 0, intBreite, intHoehe);
            // Fixed dark red for the outline and for the two 90-degree sectors, which start at
            // theta + 90 and theta + 270 and therefore always sit opposite each other.
            g.setColor(0x00800000);
            g.drawArc(intX, intY, intDurchmesser, intDurchmesser, 0, 360);
            g.fillArc(intX, intY, intDurchmesser, intDurchmesser, theta + 90, 90);
            g.fillArc(intX, intY, intDurchmesser, intDurchmesser, theta + 270, 90);
            // Text is drawn only after setMeldung has been called. getWaitCanvas sets an empty
            // string first, which passes this check but draws nothing, since the final line stays
            // empty.
            if (strMeldung != null) {
                g.setColor(owner.intForeColor);
                Font font = g.getFont();
                int fontHeight = font.getHeight();
                char[] data = new char[strMeldung.length()];
                strMeldung.getChars(0, strMeldung.length(), data, 0);
                String strZeile = "";
                String strWort = "";
                int width = getWidth();
                int lineWidth = 0;
                int charWidth = 0;
                int wordWidth = 0;
                int intLastBlank = 0;
                int intOffsetBlank = 0;
                // Position of the first text line below the circle: with height 320 and diameter
                // 60 it is 160 + 60 + 15 = 235. The BOTTOM anchor makes y the bottom edge of the
                // line, and each wrapped line adds fontHeight.
                int y = intHoehe / 2 + intDurchmesser + intDurchmesser / 4;
                //Meldung wortweise auf mehrere Zeilen umbrechen
                for (int ccnt = 0; ccnt < data.length; ccnt++) {
                    char ch = data[ccnt];
                    // On a blank, its position relative to the start of the current line is
                    // remembered (intOffsetBlank is where that line began in data) and a new word
                    // starts; the blank itself becomes the first character of that word.
                    if (ch == ' ') {
                        intLastBlank = ccnt - intOffsetBlank;
                        wordWidth = 0;
                        strWort = "";
                    }
                    strZeile += ch;
                    strWort += ch;
                    charWidth = font.charWidth(ch);
                    lineWidth += charWidth;
                    wordWidth += charWidth;
                    // Keep a 20-pixel margin in total. When the line gets too wide, it is cut at
                    // the last blank and the word in progress moves to the next line; a line
                    // without a blank yet goes on until its next blank.
                    if (lineWidth > width - 20 && intLastBlank > 0) {
                        // The line ends at the last blank seen; trim drops the blank that a word
                        // carried over from the previous break starts with.
                        g.drawString(strZeile.substring(0, intLastBlank).trim(), intBreite / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
                        // The word in progress, with its leading blank, starts the next line and
                        // its width becomes the new line width. Adding intLastBlank keeps
                        // intOffsetBlank equal to the data index of that blank, so the next
                        // intLastBlank is again measured from the new line start.
                        strZeile = strWort;
                        lineWidth = wordWidth;
                        y += fontHeight;
                        intOffsetBlank += intLastBlank;
                        intLastBlank = 0;
                        wordWidth = 0;
                        strWort = "";
                    }
                }
                // The remainder after the last break is the final line; an empty remainder, as for
                // an empty message, draws nothing.
                if (!strZeile.equals("")) {
                    g.drawString(strZeile.trim(), intBreite / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
                }
            }
        }
    }
    
    /**
     * A growable table of rows [Auswahltext, Schluessel, Gesamttext], filled only through add,
     * which splits each entry at its last pair of brackets. Valid positions run from 0 to size() -
     * 1. As an inner class it is created with midlet.new ElementList() inside the static worker
     * threads.
     */
    private class ElementList {
        /**
         * Capacity is list.length and only rows below lastElement are in use. Rows made by the
         * constructor hold empty strings; rows created when the array grows hold null.
         */
        String[][] list;
        int lastElement;
        private static final int constINITIAL_SIZE = 5;
        
        public ElementList() {
            this(constINITIAL_SIZE);
        }
        
        /*
        Constructor
         * 
        @param initialSize Initial size of the list. 
         */
        public ElementList(int initialSize) {
            // Every slot starts as three empty strings, so a search over the full capacity meets
            // '' rather than null until the array first grows.
            list = new String[initialSize][3];
            for (int intIndex = 0; intIndex < list.length; intIndex++) {
                list[intIndex][0] = "";
                list[intIndex][1] = "";
                list[intIndex][2] = "";
            }
            lastElement = 0;
        }
        
        /*
        Add element to next empty slot in list. 
         * 
        @param newElement The element to add to the list. 
         */
        public final void add(String newElement) {
            // When full, the array doubles: capacity 5 becomes 10, then 20. Only the row
            // references are copied, so existing row arrays are reused and the new half consists
            // of rows of null strings.
            if (lastElement == list.length)
            {
                String[][] newArray = new String[list.length * 2][3];
                System.arraycopy(list, 0, newArray, 0, list.length);
                list = newArray;
                newArray = null; // Make way for Garbage Collection.
            }
            String stringAuswahltext = "";
            String stringSchluessel = "";
            //Integer anhand von Klammern zwischen Auswahltext und Schlüssel
            //Auslesen ab Ende, da sonst beim Auswahltext irgendwo vorher eine Beginnklammer stehen kann
            int intBeginnKlammer = 0;
            // Example: for 'Halle (Nord) (17)' this scan stops at the '(' at index 13 and the next
            // one at the ')' at index 16, giving the text 'Halle (Nord)' and the key '17'.
            for (int intIndex = newElement.length() - 1; intIndex >= 0; intIndex--) {
                if (newElement.substring(intIndex, intIndex + 1).equals("(")) {
                    intBeginnKlammer = intIndex;
                    break;
                }
            }
            int intEndeKlammer = 0;
            for (int intIndex = newElement.length() - 1; intIndex >= 0; intIndex--) {
                if (newElement.substring(intIndex, intIndex + 1).equals(")")) {
                    intEndeKlammer = intIndex;
                    break;
                }
            }
            // 0 doubles as 'not found', so a bracket at index 0 counts as missing: '(x)' keeps its
            // whole text and gets no key. Entries without brackets, such as queued bookings like
            // '1/3/<time>/text', also take this branch and get an empty key.
            if (intBeginnKlammer == 0 || intEndeKlammer == 0) {
                //Normalerweise sollte die Zeichenkette immer Klammern enthalten, für den Fall, dass nicht, wird hier eine Auffanglösung programmiert
                //-> Auswahltext und Gesamttext erhalten die ganze Zeichenkette, der Schlüssel bleibt leer
                stringAuswahltext = newElement;
                stringSchluessel = "";
            } else {
                stringAuswahltext = newElement.substring(0, intBeginnKlammer).trim();
                stringSchluessel = newElement.substring(intBeginnKlammer + 1, intEndeKlammer);
            }
            // Column 2 always keeps the entry exactly as given, so callers that need the original
            // text, such as the sync thread sending queued bookings, read it from there.
            list[lastElement][0] = stringAuswahltext;
            list[lastElement][1] = stringSchluessel;
            list[lastElement][2] = newElement;
            lastElement++;
        }
        
        /*
        Return the value of the element at the given index. 
         * 
        @param position Index of the element. 
        @param art Type of the element to return. 0 = Auswahltext, 1 = Schlüssel, 2 = Gesamttext
         */
        public final String getElementAt(int position, int art) throws ArrayIndexOutOfBoundsException {
            // Bounds are checked against the used count, not the capacity. art is not checked
            // here; an art above 2 fails on the row array itself.
            if (position < 0 || position >= lastElement) {
                throw new ArrayIndexOutOfBoundsException("Die Liste hat maximal " + lastElement + " Element(e).");
            } else {
                return list[position][art];
            }
        }
        
        /*
        Replace an existing element at a given position with a new string
         * 
        @param position Index of the old element. 
        @param art Type of the element to replace. 0 = Auswahltext, 1 = Schlüssel, 2 = Gesamttext
        @param value The new value for the element. 
         */
        public void setElementAt(int position, int art, String value) throws ArrayIndexOutOfBoundsException {
            if (position < 0 || position >= lastElement) {
                throw new ArrayIndexOutOfBoundsException("Die Liste hat maximal " + lastElement + " Element(e)."); 
            } else {
                list[position][art] = value;
            }
        }
        
        /*
        Reset the value of the element at the given index. 
         * 
        @param position Index of the element. 
         */
        public void resetElementAt(int position) throws ArrayIndexOutOfBoundsException {
            // Blanking keeps the row and the count: size() stays the same, and
            // synchronisierenDaten recognises an entry it already sent by its now empty column 2.
            if (position < 0 || position >= lastElement) {
                throw new ArrayIndexOutOfBoundsException("Die Liste hat maximal " + lastElement + " Element(e)."); 
            } else {
                list[position][0] = "";
                list[position][1] = "";
                list[position][2] = "";
            }
        }
        
        /*
        Returns the number of elements in the list. 
         */
        public final int size() {
            // Counts every row ever added, including rows blanked by resetElementAt.
            return lastElement;
        }
        
        /*
        Returns the Schluessel of the Element as an Integer. 
        */
        public final int getSchlusselFromAuswahltext(String arrayItem) {
            // Scans the full capacity, not just size(), and returns the key of the first row whose
            // column 0 equals arrayItem. No match returns 0. A matched key that is empty or not a
            // number makes Integer.parseInt throw NumberFormatException. The null test in the
            // comparison handles the rows of null strings created by growth.
            int intSchluessel = 0;
            for (int intIndex = 0; intIndex < list.length; intIndex++) {
                if (list[intIndex][0] == null ? arrayItem == null : list[intIndex][0].equals(arrayItem)) {
                    intSchluessel = Integer.parseInt(list[intIndex][1]);
                    break;
                }
            }
            return intSchluessel;
        }
        
        /*
        Returns the Schluessel of the Element as an Integer. 
        */
        public final int getSchlusselFromGesamttext(String arrayItem) {
            // Same search as getSchlusselFromAuswahltext but against column 2, the whole entry;
            // commandAction uses it for the Projekt and Auftrag keys.
            int intSchluessel = 0;
            for (int intIndex = 0; intIndex < list.length; intIndex++) {
                if (list[intIndex][2] == null ? arrayItem == null : list[intIndex][2].equals(arrayItem)) {
                    intSchluessel = Integer.parseInt(list[intIndex][1]);
                    break;
                }
            }
            return intSchluessel;
        }
    }

    /**
     * Orders record-store entries by their text compared in upper case, giving getLokaleDaten and
     * the settings readers a case-insensitive order. Bytes are decoded with the platform's default
     * encoding and String.compareTo orders by character code, so upper-case umlauts, whose codes
     * lie above 'Z', sort after all plain letters.
     */
    private class comparator implements RecordComparator {
        public comparator(){
        }
        
        /**
         * Example: 'apfel' and 'Birne' become 'APFEL' and 'BIRNE'; compareTo is negative, so the
         * first record PRECEDES the second. Texts differing only in case are EQUIVALENT.
         */
        public int compare(byte[] record1, byte[] record2){
            String firstText = new String(record1).toUpperCase();
            String secondText = new String(record2).toUpperCase();
            int result = firstText.compareTo(secondText);
            if (result == 0)
            {
                return RecordComparator.EQUIVALENT;
            } else if (result < 0) {
                return RecordComparator.PRECEDES;
            } else {
                return RecordComparator.FOLLOWS;
            }
        }
    }
    
    /**
     * For choiceArt this rebuilds choiceMeldung from the Kommen or Gehen list and then preselects
     * the entry reading constFehlgrundNormal. choiceArt must have a selected entry, since a
     * getSelectedIndex() of -1 would make getString throw. Other items, including choiceAbsence
     * and choiceBetriebsdaten, change nothing here.
     */
    public void itemStateChanged(Item item) {
        int intIndex = 0; //Hilfsvariable
        if (item == getChoiceArt()) {
            // deleteAll comes first so the new entries replace the old ones instead of being
            // appended; for a POPUP group MIDP then selects the first appended entry on its own.
            getChoiceMeldung().deleteAll();
            // Only the exact text 'Kommen' chooses the Kommen list; every other selection fills
            // from elMeldungGehen.
            if (getChoiceArt().getString(getChoiceArt().getSelectedIndex()).equals(constMeldeArtKommen)) {
                if (elMeldungKommen.size() != 0) {
                    for (intIndex = 0; intIndex < elMeldungKommen.size(); intIndex++) {
                        String stringMeldeart = elMeldungKommen.getElementAt(intIndex, 0);
                        getChoiceMeldung().append(stringMeldeart, null);
                    }
                }
            } else {
                if (elMeldungGehen.size() != 0) {
                    for (intIndex = 0; intIndex < elMeldungGehen.size(); intIndex++) {
                        String stringMeldeart = elMeldungGehen.getElementAt(intIndex, 0);
                        getChoiceMeldung().append(stringMeldeart, null);
                    }
                }
            }
            // The search runs over the visible texts, column 0. With entries 'Krank', 'Normal',
            // 'Dienstgang', index 1 gets selected; without a 'Normal' entry the automatic
            // selection of index 0 remains.
            for (intIndex = 0; intIndex < getChoiceMeldung().size(); intIndex++) {
                if (getChoiceMeldung().getString(intIndex).equals(constFehlgrundNormal)) {
                    getChoiceMeldung().setSelectedIndex(intIndex, true);
                    break;
                }
            }
        }
        if (item == getChoiceAbsence()) {
        }
    }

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
        // Runs from startApp on the UI thread. It reads the single phone-number, name, company and
        // last-sync records plus all queued bookings. With no phone number stored it shows the
        // first-run message, whose OK leads to the Info form. When the stored sync date equals
        // today's, lookup lists, settings, menus and balances are loaded locally and the menu is
        // shown; otherwise a synchronisierenDaten thread starts and this method returns, leaving
        // the next screens to that thread.
        boolean boolSynchronisieren = true;
        boolean boolRetCode = false;
        String strAktuellesDatum = "1970.01.01";
        // The device's background and foreground colours replace the field defaults on every
        // start.
        intBackColor = getDisplay().getColor(Display.COLOR_BACKGROUND);
        intForeColor = getDisplay().getColor(Display.COLOR_FOREGROUND);
        
        if (!boolInitialisiert) {
            try {
                // openRecordStore with true creates the store if it is missing, so a first run
                // finds zero records here instead of an exception.
                rStore = RecordStore.openRecordStore("Handynummer", true);
                int rAnzahlRecords = rStore.getNumRecords();
                // Each single-value store is read the same way: only the first record the
                // enumeration returns is used, and it is stored with its record ID appended in
                // brackets so column 1 later yields the ID for setRecord. Without a comparator the
                // enumeration order is unspecified, which only matters if a store holds more than
                // one record.
                if (0 != rAnzahlRecords) {
                    int intIndex = 0;
                    RecordEnumeration rEnumeration = rStore.enumerateRecords(null, null, false);
                    while (rEnumeration.hasNextElement()) {
                        intIndex++;
                        if (intIndex != 1 ) continue;
                        int intRecordID = rEnumeration.nextRecordId();
                        byte[] rRecord = rStore.getRecord(intRecordID);
                        if (null != rRecord) {
                            elHandynummer.add((new String(rRecord)).trim() + " (" + intRecordID + ")");
                        }
                        break;
                    }
                    rEnumeration.destroy();
                    // Name, Firma and LetzterAbgleich are only read when a phone number exists. On
                    // a first run their lists stay empty, so the Info form's first save adds new
                    // records for all three.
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

                    // Queued bookings are read completely and without record IDs; each record
                    // becomes one row whose column 2 is the text synchronisierenDaten will send.
                    rStore = RecordStore.openRecordStore("Personalzeiten", true);
                    rAnzahlRecords = rStore.getNumRecords();
                    if (0 != rAnzahlRecords) {
                        intIndex = 0;
                        rEnumeration = rStore.enumerateRecords(null, null, false);
                        while (rEnumeration.hasNextElement()) {
                            intIndex++;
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

                    // A sync is skipped only when exactly one last-sync entry exists and its text
                    // equals today's date; a missing entry or any other date leads to a sync.
                    boolSynchronisieren = true;
                    if (1 == elLetzterAbgleich.size()) {
                        dateAktuellesDatum = new Date();
                        strAktuellesDatum = dateToString(dateAktuellesDatum.getTime());
                        // Both sides are plain 'yyyy.MM.dd' strings from dateToString in the
                        // device's time zone, so a start on a new calendar day always triggers a
                        // sync.
                        if (strAktuellesDatum == null ? elLetzterAbgleich.getElementAt(0,constPositionAuswahltext) == null : strAktuellesDatum.equals(elLetzterAbgleich.getElementAt(0,constPositionAuswahltext))) boolSynchronisieren = false;
                    }

                    // Returning right after starting the thread leaves the wait canvas and every
                    // following screen to the sync thread, which loads the lookup lists from the
                    // server or from the stores.
                    if (boolSynchronisieren) {
                        // Daten vom Server synchronisieren
                        new synchronisierenDaten (this);
                        return;
                    }
                    else {
                        // Daten lokal
                        elMeldungKommen = getLokaleDaten("MeldungKommen",elMeldungKommen);
                        elMeldungGehen = getLokaleDaten("MeldungGehen",elMeldungGehen);
                        // elMeldungAbsence is read from 'MeldungGehen', matching the way
                        // parseComponents writes the absence entries into that store for both the
                        // Gehen and the absence lists.
                        elMeldungAbsence = getLokaleDaten("MeldungGehen",elMeldungAbsence);
                        elProjekt = getLokaleDaten("Projekt",elProjekt);
                        elAuftrag = getLokaleDaten("Auftrag",elAuftrag);
                        elAuftragsposition = getLokaleDaten("Auftragsposition",elAuftragsposition);
                        elKostenstelle = getLokaleDaten("Kostenstelle",elKostenstelle);
                        elMaschine = getLokaleDaten("Maschine",elMaschine);
                        elArbeitsplatz = getLokaleDaten("Arbeitsplatz",elArbeitsplatz);
                        elArbeitsgang = getLokaleDaten("Arbeitsgang",elArbeitsgang);

                        // Settings and menus are read before the menu is shown, so arrMenue and
                        // arrMenueText are current when getListMenue creates the list, and
                        // arrEinstellungen is loaded before getFormBetriebsdaten first builds its
                        // form.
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
                    // The empty store is closed before the first-run message; that exact message
                    // text makes the message form's OK open the Info form.
                    rStore.closeRecordStore();
                    
                    strMeldungstext = constMeldung1;
                    switchDisplayable(null, getFormMeldung());
                }
            }
            catch (Exception e) {
                // Record-store errors land here and their message becomes the message text. As it
                // matches none of the known texts, or is null, OK on the message form leads to the
                // menu.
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
        // The message text is copied from strMeldungstext on every switch to the message form, so
        // callers must assign strMeldungstext first. Because this comparison calls getFormMeldung,
        // every switch, whatever its target, also rescales the message logo.
        if (nextDisplayable == getFormMeldung()) {
            getStringItemMeldung().setText(strMeldungstext);
        } else if (nextDisplayable == getListMenue() && boolMenuesSynchronisiert) {
            // Reached only after a sync stored new menu settings. getListMenue() in the condition
            // has created the list if needed, so listMenue is non-null here; the flag is cleared
            // after this one rebuild. Every switch to a screen other than the message form calls
            // getListMenue for this comparison.
            listMenue.deleteAll();
            listMenue.addCommand(getExitCommand());
            listMenue.addCommand(getItemCommand());
            listMenue.setCommandListener(this);
            // setSelectedFlags needs an array exactly as long as the list. After deleteAll the
            // list is empty, so a zero-length array is the only valid one at this point.
            listMenue.setSelectedFlags(new boolean[0]);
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
            // Entries 5 and 6 are added regardless of arrMenue, so the list is never empty and an
            // IMPLICIT list always has a selected entry for listMenueAction to read.
            listMenue.append(arrMenueText[5], null);
            listMenue.append(arrMenueText[6], null);
            listMenue.setSelectCommand(itemCommand);
            boolMenuesSynchronisiert = false;
        }
        
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        }
        else {
            display.setCurrent(alert, nextDisplayable);
        }
    }



    public void commandAction(Command command, Displayable displayable) {
         // Dispatches first on the screen, then on the command. Save commands validate the input,
         // build strParameter and strParameterKommentar and start the matching worker, which reads
         // these fields later, so both must be complete before the worker is created. Validation
         // failures set strMeldungstext and show formMeldung, whose OK branch below maps each
         // known text back to the screen it came from.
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
                // The type is set before getFormVorauswahl runs because that getter writes it into
                // the form title; commandAction reads it again when the filter form is left.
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
                // This message text has no branch in the message form's OK handling, so confirming
                // it returns to the menu.
                if (getChoiceBetriebsdaten().getSelectedIndex()==-1)
                {
                    strMeldungstext = "Sie haben keine Betriebsdatenart ausgew\u00e4hlt.";
                    this.switchDisplayable(null, getFormMeldung());
                }
                else
                {
                    // The comment is prepared for the request path: '(' becomes '[', ')' becomes
                    // ']' and each blank '%20', and only then does checkKommentar test the result.
                    // Example: 'Halle (Nord) 2' becomes 'Halle%20[Nord]%202', which passes the
                    // check.
                    strKommentar = getTextBetriebsdatenKommentar().getString().trim();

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
                        if (constAuftragBeginn.equals(getChoiceBetriebsdaten().getString(getChoiceBetriebsdaten().getSelectedIndex())))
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
                        // A field that is on but left with nothing to select, after a filter
                        // that matched nothing, also adds "/0".
                        if (arrEinstellungen[1][0]==true && getChoiceProjekt().getSelectedIndex()!=-1)
                        {
                            // Projekt and Auftrag look the key up by the whole entry text, the
                            // other five fields by the text before the bracket. A lookup that
                            // matches no row gives 0, the same value as the '(keine)' entry.
                            strParameter = strParameter + "/" + elProjekt.getSchlusselFromGesamttext(getChoiceProjekt().getString(getChoiceProjekt().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][1]==true && getChoiceAuftrag().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elAuftrag.getSchlusselFromGesamttext(getChoiceAuftrag().getString(getChoiceAuftrag().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][2]==true && getChoiceAuftragsposition().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elAuftragsposition.getSchlusselFromAuswahltext(getChoiceAuftragsposition().getString(getChoiceAuftragsposition().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][3]==true && getChoiceKostenstelle().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elKostenstelle.getSchlusselFromAuswahltext(getChoiceKostenstelle().getString(getChoiceKostenstelle().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][4]==true && getChoiceMaschine().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elMaschine.getSchlusselFromAuswahltext(getChoiceMaschine().getString(getChoiceMaschine().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][5]==true && getChoiceArbeitsplatz().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elArbeitsplatz.getSchlusselFromAuswahltext(getChoiceArbeitsplatz().getString(getChoiceArbeitsplatz().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        if (arrEinstellungen[1][6]==true && getChoiceArbeitsgang().getSelectedIndex()!=-1)
                        {
                            strParameter = strParameter + "/" + elArbeitsgang.getSchlusselFromAuswahltext(getChoiceArbeitsgang().getString(getChoiceArbeitsgang().getSelectedIndex()));
                        }
                        else
                        {
                            strParameter = strParameter + "/0";
                        }

                        // The comment travels separately and the worker appends it after the
                        // parameter, giving a path like '<phone>/1/17/0/0/0/0/0/0/text'.
                        strParameterKommentar =  strKommentar;

                        // The constructor starts the worker at once; the worker shows the wait
                        // canvas and later the menu or a message, so nothing after this line may
                        // change the screen.
                        new speichernBetriebsdatensatz(this);
                    }
                }
            }
        }
        else if (displayable==formInfo) // Handynummer, Name und Firma
        {
            // Back from the Info form checks the stored records, not the text field: with no phone
            // record the message that closes the application is shown, otherwise the menu.
            if (command==backCommand)
            {
                try
                {
                    // openRecordStore with true creates an empty store if none exists, so the
                    // record count alone decides which screen follows.
                    rStore = RecordStore.openRecordStore("Handynummer", true);

                    // ohne gespeicherte Handynummer wird die Applikation beendet
                    int rAnzahlRecords = rStore.getNumRecords();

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
                 // Only the phone number is required. Name and company are saved even when empty,
                 // which addRecord accepts as a zero-length record.
                 if (getTextHandynummer().getString().length()>0)
                {
                    try
                    {
                        rStore = RecordStore.openRecordStore("Handynummer", true);

                         // With no list entry, addRecord returns the new record ID, which is kept
                         // in brackets in the new list entry. With an entry, its column 1 is
                         // parsed as the record ID and that record is overwritten.
                         if (elHandynummer.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextHandynummer().getString().getBytes(), 0, getTextHandynummer().getString().getBytes().length);
                            elHandynummer = null;
                            elHandynummer = new ElementList(1);

                            elHandynummer.add(getTextHandynummer().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elHandynummer.getElementAt(0,1)), getTextHandynummer().getString().getBytes(), 0, getTextHandynummer().getString().getBytes().length);
                             intKeyAendern =  Integer.parseInt(elHandynummer.getElementAt(0,1));

                            elHandynummer = null;
                            elHandynummer = new ElementList(1);

                            elHandynummer.add(getTextHandynummer().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        // Name follows the same add-or-overwrite rule as the phone number, using
                        // its own list entry for the record ID.
                        rStore = RecordStore.openRecordStore("Name", true);

                        if (elName.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextName().getString().getBytes(), 0, getTextName().getString().getBytes().length);
                            elName = null;
                            elName = new ElementList(1);

                            elName.add(getTextName().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elName.getElementAt(0,1)), getTextName().getString().getBytes(), 0, getTextName().getString().getBytes().length);
                             intKeyAendern =  Integer.parseInt(elName.getElementAt(0,1));

                            elName = null;
                            elName = new ElementList(1);

                            elName.add(getTextName().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        rStore = RecordStore.openRecordStore("Firma", true);

                        if (elFirma.size()==0)
                        {
                            int rStoreID = rStore.addRecord(getTextFirma().getString().getBytes(), 0, getTextFirma().getString().getBytes().length);
                            elFirma = null;
                            elFirma = new ElementList(1);

                            elFirma.add(getTextFirma().getString() + " (" + rStoreID + ")");
                        }
                        else
                        {
                            // Daten direkt aendern
                            rStore.setRecord(Integer.parseInt(elFirma.getElementAt(0,1)), getTextFirma().getString().getBytes(), 0, getTextFirma().getString().getBytes().length);
                             intKeyAendern =  Integer.parseInt(elFirma.getElementAt(0,1));

                            elFirma = null;
                            elFirma = new ElementList(1);

                            elFirma.add(getTextFirma().getString() + " (" + intKeyAendern + ")");
                        }

                        rStore.closeRecordStore();

                        // When the number is entered for the first time, a data sync starts
                        // instead of the menu being shown; a later save shows the menu.
                        if (boolInitialeEingabeHandynummer==true)
                        {
                            boolInitialeEingabeHandynummer = false;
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
                    // An empty phone number shows the message whose OK ends the application.
                    strMeldungstext = "Sie haben keine g\u00fcltige Handynummer eingetragen.\n\nDie Applikation wird geschlossen.";
                    this.switchDisplayable(null, getFormMeldung());
                }
            }
        }
        else if (displayable==formMeldung) 
        {
            if (command==backCommandMeldung)
            {
                // Each branch compares strMeldungstext with the exact text set where the message
                // arose and returns to that screen. Texts that match nothing, such as exception
                // messages, the sync summary, connection messages and the 'saved locally' notices,
                // lead to the menu.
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
                   // The flag is lowered only while the form getter runs, which happens while the
                   // arguments of switchDisplayable are evaluated. The getter then keeps the
                   // entered comment and focuses it instead of clearing it, and the flag is
                   // restored right after.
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
                         // The key comes from the Kommen or Gehen list by the selected visible
                         // text: a Kommen entry with key 3 gives '1/3'; a text found in neither
                         // list gives key 0.
                         if (constMeldeArtKommen.equals(getChoiceArt().getString(getChoiceArt().getSelectedIndex())))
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
                // Checks run in order: selection, from date, to date. The first failure decides
                // the message and no request is made.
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
                    // Both dates are sent as milliseconds since the epoch, followed by the key of
                    // the selected absence reason, for example '<from ms>/<to ms>/5'. The comment
                    // is empty, so the request path ends with '/'.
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
                    // Kind 9 and the literal key 'null' give the same 'kind/key/time' shape as a
                    // queued attendance entry, which lets this booking share the attendance
                    // offline queue in its worker.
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
                // The list is refiltered only when the text differs from the last accepted filter;
                // an unchanged text keeps the current contents and selection.
                if (strVorauswahl==null ? getTextVorauswahl().getString()!=null : !strVorauswahl.equals(getTextVorauswahl().getString()))
                {
                    strVorauswahl = getTextVorauswahl().getString();

                    if ("Projekt".equals(strVorauswahlTyp))
                    {
                        // Projekt and Auftrag filter on the whole entry, column 2, the other
                        // fields on the text before the bracket, column 0; the filtered choice
                        // then shows the text of that column.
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
                // When no sync is pending, getFormBetriebsdaten sets each shown choice to its
                // first entry, which after filtering is the first match, and sets its own focus;
                // the focus calls below run later and so win. After a sync, that getter refills
                // the lists unfiltered and clears strVorauswahlTyp, so none of the branches below
                // match.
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
            // Both the default select command and itemCommand open the chosen entry; because
            // getListMenue installs itemCommand as the select command, a selection normally
            // arrives as itemCommand.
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
	/**
	 * Returns an initiliazed instance of backCommandBetriebsdaten component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandBetriebsdaten() {
		if (backCommandBetriebsdaten == null) {
			backCommandBetriebsdaten = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandBetriebsdaten;
	}

	/**
	 * Returns an initiliazed instance of backCommandPersonalzeit component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandPersonalzeit() {
		if (backCommandPersonalzeit == null) {
			backCommandPersonalzeit = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandPersonalzeit;
	}

	/**
	 * Returns an initiliazed instance of backCommandAbsencePlanning component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandAbsencePlanning() {
		if (backCommandAbsencePlanning == null) {
			backCommandAbsencePlanning = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandAbsencePlanning;
	}

	/**
	 * Returns an initiliazed instance of backCommandAdditional component.
	 * @return the initialized component instance
	 */
	public Command getBackCommandAdditional() {
		if (backCommandAdditional == null) {
			backCommandAdditional = new Command("Zurück", Command.BACK, 0);
		}
		return backCommandAdditional;
	}

	/**
	 * Returns an initiliazed instance of okCommandSpeichernInfo component.
	 * @return the initialized component instance
	 */
	public Command getOkCommandSpeichernInfo() {
		if (okCommandSpeichernInfo == null) {
			okCommandSpeichernInfo = new Command("Speichern", Command.OK, 0);
		}
		return okCommandSpeichernInfo;
	}

	/**
	 * Returns an initiliazed instance of exitCommand component.
	 * @return the initialized component instance
	 */
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Schließen", Command.EXIT, 0);
		}
		return exitCommand;
	}

	/**
	 * Returns an initiliazed instance of formPersonalzeit component.
	 * @return the initialized component instance
	 */
	public Form getFormPersonalzeit() {
		// On first use the form is built, choiceArt gets its two fixed entries and
		// itemStateChanged fills choiceMeldung. Each later call resets the type to Kommen, refills
		// the messages and clears the comment unless boolKommentarZuruecksetzen is false, in which
		// case the comment keeps its text and receives the focus.
		if (formPersonalzeit == null) {
			formPersonalzeit = new Form("Personalzeit", new Item[] { getChoiceArt(), getChoiceMeldung(), getTextPersonalzeitKommentar() });
			formPersonalzeit.addCommand(getBackCommandPersonalzeit());
			formPersonalzeit.addCommand(getOkCommandSpeichernPersonalzeit());
			formPersonalzeit.setCommandListener(this);
			formPersonalzeit.setItemStateListener(this);
			getChoiceArt().append(constMeldeArtKommen, null);
			getChoiceArt().append(constMeldeArtGehen, null);
			// Index 0 ('Kommen') must be selected before itemStateChanged runs: the listener reads
			// the selected text and would throw without a selection.
			getChoiceArt().setSelectedIndex(0, true);
			itemStateChanged(getChoiceArt());
			
                        // setCurrentItem also makes the form that holds the item current, so the
                        // form appears here already, before the caller's switchDisplayable sets it
                        // again.
                        getDisplay().setCurrentItem(getChoiceMeldung());		
		} else {
			// Every reuse resets the type to Kommen, so the message list is rebuilt from
			// elMeldungKommen even when Gehen was chosen last time.
			getChoiceArt().setSelectedIndex(0, true);
			itemStateChanged(getChoiceArt());
                        if(boolKommentarZuruecksetzen){
                             getTextPersonalzeitKommentar().setString("");
                             getDisplay().setCurrentItem(getChoiceMeldung());
                        }
                        else
                            getDisplay().setCurrentItem(getTextPersonalzeitKommentar());
		}
		return formPersonalzeit;
	}

	/**
	 * Returns an initiliazed instance of formBetriebsdaten component.
	 * @return the initialized component instance
	 */
	public Form getFormBetriebsdaten() {
		// Three paths: first use builds the form from arrEinstellungen and fills each shown
		// choice; after a sync (boolBetriebsdatenSynchronisiert) the existing form is emptied and
		// rebuilt the same way from the new lists; otherwise only each shown choice returns to its
		// first entry. Every path clears the sync flag. On the later two paths the comment gets
		// the focus only when boolKommentarZuruecksetzen is false.
		if (formBetriebsdaten == null) {
			int intIndex = 0;
			formBetriebsdaten = new Form("Betriebsdatenerfassung", new Item[] { getChoiceBetriebsdaten() });
			// Row 1 decides whether a field's choice is appended and row 2 whether its filter
			// command is added, so a filter command only appears for a shown field. Fields are
			// appended in the fixed order Projekt to Arbeitsgang, the same order as the parameter
			// segments.
			if (arrEinstellungen[1][0]) {
				formBetriebsdaten.append(getChoiceProjekt());
				if (arrEinstellungen[2][0])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlProjekt());
			}
			if (arrEinstellungen[1][1]) {
				formBetriebsdaten.append(getChoiceAuftrag());
				if (arrEinstellungen[2][1])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftrag());
			}
			if (arrEinstellungen[1][2]) {
				formBetriebsdaten.append(getChoiceAuftragsposition());
				if (arrEinstellungen[2][2])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftragsposition());
			}
			if (arrEinstellungen[1][3]) {
				formBetriebsdaten.append(getChoiceKostenstelle());
				if (arrEinstellungen[2][3])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlKostenstelle());
			}
			if (arrEinstellungen[1][4]) {
				formBetriebsdaten.append(getChoiceMaschine());
				if (arrEinstellungen[2][4])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlMaschine());
			}
			if (arrEinstellungen[1][5]) {
				formBetriebsdaten.append(getChoiceArbeitsplatz());
				if (arrEinstellungen[2][5])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsplatz());
			}
			if (arrEinstellungen[1][6]) {
				formBetriebsdaten.append(getChoiceArbeitsgang());
				if (arrEinstellungen[2][6])
					formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsgang());
			}
			// The comment field always comes last, after whichever lookup fields are shown.
			formBetriebsdaten.append(getTextBetriebsdatenKommentar());
			formBetriebsdaten.addCommand(getBackCommandBetriebsdaten());
			formBetriebsdaten.addCommand(getOkCommandSpeichernBetriebsdaten());
			formBetriebsdaten.setCommandListener(this);
			getChoiceBetriebsdaten().append(constAuftragBeginn, null);
			getChoiceBetriebsdaten().append(constAuftragEnde, null);
			getChoiceBetriebsdaten().setSelectedIndex(0, true);
			itemStateChanged(getChoiceBetriebsdaten());
			
			// Each shown choice gets the whole entry when row 0 is true, otherwise the short text
			// before the bracket, and its first entry is selected. With an empty list the choice
			// stays empty and saving sends '/0' for that field.
			if (arrEinstellungen[1][0]) { // Projekt
				getChoiceProjekt().deleteAll();
				if (elProjekt.size() != 0) {
					for (intIndex = 0; intIndex < elProjekt.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][0])
							stringAuswahltext = elProjekt.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elProjekt.getElementAt(intIndex, 0);
						getChoiceProjekt().append(stringAuswahltext, null);
					}
					getChoiceProjekt().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][1]) { // Auftrag
				getChoiceAuftrag().deleteAll();
				if (elAuftrag.size() != 0) {
					for (intIndex = 0; intIndex < elAuftrag.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][1])
							stringAuswahltext = elAuftrag.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elAuftrag.getElementAt(intIndex, 0);
						getChoiceAuftrag().append(stringAuswahltext, null);
					}
					getChoiceAuftrag().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][2]) { // Auftragsposition
				getChoiceAuftragsposition().deleteAll();
				if (elAuftragsposition.size() != 0) {
					for (intIndex = 0; intIndex < elAuftragsposition.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][2])
							stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 0);
						getChoiceAuftragsposition().append(stringAuswahltext, null);
					}
					getChoiceAuftragsposition().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][3]) { // Kostenstelle
				getChoiceKostenstelle().deleteAll();
				if (elKostenstelle.size() != 0) {
					for (intIndex = 0; intIndex < elKostenstelle.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][3])
							stringAuswahltext = elKostenstelle.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elKostenstelle.getElementAt(intIndex, 0);
						getChoiceKostenstelle().append(stringAuswahltext, null);
					}
					getChoiceKostenstelle().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][4]) { // Maschine
				getChoiceMaschine().deleteAll();
				if (elMaschine.size() != 0) {
					for (intIndex = 0; intIndex < elMaschine.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][4])
							stringAuswahltext = elMaschine.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elMaschine.getElementAt(intIndex, 0);
						getChoiceMaschine().append(stringAuswahltext, null);
					}
					getChoiceMaschine().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][5]) { // Arbeitsplatz
				getChoiceArbeitsplatz().deleteAll();
				if (elArbeitsplatz.size() != 0) {
					for (intIndex = 0; intIndex < elArbeitsplatz.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][5])
							stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 0);
						getChoiceArbeitsplatz().append(stringAuswahltext, null);
					}
					getChoiceArbeitsplatz().setSelectedIndex(0, true);
				}
			}
			if (arrEinstellungen[1][6]) { // Arbeitsgang
				getChoiceArbeitsgang().deleteAll();
				if (elArbeitsgang.size() != 0) {
					for (intIndex = 0; intIndex < elArbeitsgang.size(); intIndex++) {
						String stringAuswahltext;
						if (arrEinstellungen[0][6])
							stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 2);
						else
							stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 0);
						getChoiceArbeitsgang().append(stringAuswahltext, null);
					}
					getChoiceArbeitsgang().setSelectedIndex(0, true);
				}
			}
                    
                        getDisplay().setCurrentItem(getChoiceBetriebsdaten());
			boolBetriebsdatenSynchronisiert = false;
			// The lists were just filled unfiltered, so the remembered filter text and type are
			// cleared to match them, and the sync flag is cleared so the next call does not
			// rebuild again.
			strVorauswahl = "";
			strVorauswahlTyp = "";
		} else {
			int intIndex = 0;
			if (boolBetriebsdatenSynchronisiert) {
				// The lists are refilled unfiltered, so the remembered filter goes with them; a
				// filtered list keeps its filter text, and an empty text shows all again.
				strVorauswahl = "";
				strVorauswahlTyp = "";
				// deleteAll removes items but not commands, so the filter commands are taken off
				// too and only those of the fields still shown are added again below. Re-adding
				// the back and save commands has no effect.
				formBetriebsdaten.deleteAll();
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlProjekt());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlAuftrag());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlAuftragsposition());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlKostenstelle());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlMaschine());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlArbeitsplatz());
				formBetriebsdaten.removeCommand(getItemCommandVorauswahlArbeitsgang());
				// choiceBetriebsdaten goes back first, then the shown fields in the same order as
				// on first build, then the comment, so the layout after a sync matches the first
				// build.
				formBetriebsdaten.append(getChoiceBetriebsdaten());
				if (arrEinstellungen[1][0]) {
					formBetriebsdaten.append(getChoiceProjekt());
					if (arrEinstellungen[2][0])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlProjekt());
				}
				if (arrEinstellungen[1][1]) {
					formBetriebsdaten.append(getChoiceAuftrag());
					if (arrEinstellungen[2][1])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftrag());
				}
				if (arrEinstellungen[1][2]) {
					formBetriebsdaten.append(getChoiceAuftragsposition());
					if (arrEinstellungen[2][2])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlAuftragsposition());
				}
				if (arrEinstellungen[1][3]) {
					formBetriebsdaten.append(getChoiceKostenstelle());
					if (arrEinstellungen[2][3])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlKostenstelle());
				}
				if (arrEinstellungen[1][4]) {
					formBetriebsdaten.append(getChoiceMaschine());
					if (arrEinstellungen[2][4])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlMaschine());
				}
				if (arrEinstellungen[1][5]) {
					formBetriebsdaten.append(getChoiceArbeitsplatz());
					if (arrEinstellungen[2][5])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsplatz());
				}
				if (arrEinstellungen[1][6]) {
					formBetriebsdaten.append(getChoiceArbeitsgang());
					if (arrEinstellungen[2][6])
						formBetriebsdaten.addCommand(getItemCommandVorauswahlArbeitsgang());
				}
				formBetriebsdaten.append(getTextBetriebsdatenKommentar());
				formBetriebsdaten.addCommand(getBackCommandBetriebsdaten());
				formBetriebsdaten.addCommand(getOkCommandSpeichernBetriebsdaten());
				formBetriebsdaten.setCommandListener(this);
				
				// The Art choice keeps its items across deleteAll on the form, so it is emptied
				// here before its two entries are appended again.
				getChoiceBetriebsdaten().deleteAll();
				getChoiceBetriebsdaten().append(constAuftragBeginn, null);
				getChoiceBetriebsdaten().append(constAuftragEnde, null);
				getChoiceBetriebsdaten().setSelectedIndex(0, true);
				itemStateChanged(getChoiceBetriebsdaten());
				if (arrEinstellungen[1][0]) { // Projekt
					getChoiceProjekt().deleteAll();
					if (elProjekt.size() != 0) {
						for (intIndex = 0; intIndex < elProjekt.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][0])
								stringAuswahltext = elProjekt.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elProjekt.getElementAt(intIndex, 0);
							getChoiceProjekt().append(stringAuswahltext, null);
						}
						getChoiceProjekt().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][1]) { // Auftrag
					getChoiceAuftrag().deleteAll();
					if (elAuftrag.size() != 0) {
						for (intIndex = 0; intIndex < elAuftrag.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][1])
								stringAuswahltext = elAuftrag.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elAuftrag.getElementAt(intIndex, 0);
							getChoiceAuftrag().append(stringAuswahltext, null);
						}
						getChoiceAuftrag().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][2]) { // Auftragsposition
					getChoiceAuftragsposition().deleteAll();
					if (elAuftragsposition.size() != 0) {
						for (intIndex = 0; intIndex < elAuftragsposition.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][2])
								stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elAuftragsposition.getElementAt(intIndex, 0);
							getChoiceAuftragsposition().append(stringAuswahltext, null);
						}
						getChoiceAuftragsposition().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][3]) { // Kostenstelle
					getChoiceKostenstelle().deleteAll();
					if (elKostenstelle.size() != 0) {
						for (intIndex = 0; intIndex < elKostenstelle.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][3])
								stringAuswahltext = elKostenstelle.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elKostenstelle.getElementAt(intIndex, 0);
							getChoiceKostenstelle().append(stringAuswahltext, null);
						}
						getChoiceKostenstelle().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][4]) { // Maschine
					getChoiceMaschine().deleteAll();
					if (elMaschine.size() != 0) {
						for (intIndex = 0; intIndex < elMaschine.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][4])
								stringAuswahltext = elMaschine.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elMaschine.getElementAt(intIndex, 0);
							getChoiceMaschine().append(stringAuswahltext, null);
						}
						getChoiceMaschine().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][5]) { // Arbeitsplatz
					getChoiceArbeitsplatz().deleteAll();
					if (elArbeitsplatz.size() != 0) {
						for (intIndex = 0; intIndex < elArbeitsplatz.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][5])
								stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elArbeitsplatz.getElementAt(intIndex, 0);
							getChoiceArbeitsplatz().append(stringAuswahltext, null);
						}
						getChoiceArbeitsplatz().setSelectedIndex(0, true);
					}
				}
				if (arrEinstellungen[1][6]) { // Arbeitsgang
					getChoiceArbeitsgang().deleteAll();
					if (elArbeitsgang.size() != 0) {
						for (intIndex = 0; intIndex < elArbeitsgang.size(); intIndex++) {
							String stringAuswahltext;
							if (arrEinstellungen[0][6])
								stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 2);
							else
								stringAuswahltext = elArbeitsgang.getElementAt(intIndex, 0);
							getChoiceArbeitsgang().append(stringAuswahltext, null);
						}
						getChoiceArbeitsgang().setSelectedIndex(0, true);
					}
				}
			} else {
				// Without a synchronization, the list contents stay as they are and only the
				// selections return to the first entry; an empty list has none to select.
				if (arrEinstellungen[1][0] && getChoiceProjekt().size() > 0) { // Projekt
					getChoiceProjekt().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][1] && getChoiceAuftrag().size() > 0) {
					getChoiceAuftrag().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][2] && getChoiceAuftragsposition().size() > 0) {
					getChoiceAuftragsposition().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][3] && getChoiceKostenstelle().size() > 0) {
					getChoiceKostenstelle().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][4] && getChoiceMaschine().size() > 0) {
					getChoiceMaschine().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][5] && getChoiceArbeitsplatz().size() > 0) {
					getChoiceArbeitsplatz().setSelectedIndex(0, true);
				}
				if (arrEinstellungen[1][6] && getChoiceArbeitsgang().size() > 0) {
					getChoiceArbeitsgang().setSelectedIndex(0, true);
                                        
				}
                                if(boolKommentarZuruecksetzen){
                                    
                                }
			}
			// The comment keeps the focus only when returning from the invalid-comment message;
			// otherwise the form starts at the Art choice.
			if(!boolKommentarZuruecksetzen)
			    getDisplay().setCurrentItem(getTextBetriebsdatenKommentar());
                        else
                            getDisplay().setCurrentItem(getChoiceBetriebsdaten());
			boolBetriebsdatenSynchronisiert = false;
		}
		return formBetriebsdaten;
	}

    /**
     * Wenn ein Element in der List auswahl ausgewählt wird
     */
    public void listMenueAction() {
        // Hidden menu entries shift list indexes, so the chosen entry is identified by its text.
        // If two entries share a text, the lower array index wins. Texts come from arrMenueText,
        // so after a settings sync the comparison uses the server's descriptions.
        String selectedString = getListMenue().getString(getListMenue().getSelectedIndex());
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
        // The first call builds the form, prefills the three fields from the single stored entries
        // and sets boolInitialeEingabeHandynummer when no phone number exists, so the first save
        // starts a sync. Later calls rescale the logo and focus the phone field; the fields keep
        // whatever was typed last. Scaling draws one clipped copy of the logo per target pixel, so
        // a 240 x 120 result costs 28,800 drawImage calls each time.
        if (formInfo == null) {
            formInfo = new Form("Info", new Item[]{getImageItemLogoInfo(), getStringItem(), getSpacer(), getTextHandynummer(), getTextName(), getTextFirma()});
            formInfo.addCommand(getOkCommandSpeichernInfo());
            formInfo.addCommand(getBackCommand());
            formInfo.setCommandListener(this);
            /* Logo an die Größe der Form anpassen */
            getImageItemLogoInfo().setImage(resizeImage(getImageLogo_gross(), formInfo));
            try {
                if (this.elHandynummer.size() == 1) {
                    getTextHandynummer().setString(this.elHandynummer.getElementAt(0, 0));
                    this.boolInitialeEingabeHandynummer = false;
                } else {
                    this.boolInitialeEingabeHandynummer = true;
                }
                if (this.elName.size() == 1) {
                    getTextName().setString(this.elName.getElementAt(0, 0));
                }
                if (this.elFirma.size() == 1) {
                    getTextFirma().setString(this.elFirma.getElementAt(0, 0));
                }
                getDisplay().setCurrentItem(getTextHandynummer());
            } catch (Exception e) {
                // On an error the half-built form is dismantled and the field cleared so the next
                // call starts over; the caller receives null in that case.
                this.strMeldungstext = e.getMessage();
                switchDisplayable(null, this.getFormMeldung());
                formInfo.deleteAll();
                formInfo.removeCommand(getOkCommandSpeichernInfo());
                formInfo = null;
                return formInfo;
            }
        } else {
            /* Form wurde nicht neu erzeugt, aber die Größe des
             * Logo muss für den fall eines neuen Ausrichtung geendert werden.
             */
            getImageItemLogoInfo().setImage(resizeImage(getImageLogo_gross(), formInfo));
            getDisplay().setCurrentItem(getTextHandynummer());
        }
        return formInfo;
    }
    
    /**
     * Erzeugt ein Formular zum Abwesenheiten planen
     * @return
     */
    public Form getFormAbsencePlanning() {
        // choiceAbsence is filled from elMeldungAbsence starting at index 1, so the list's first
        // entry is not offered; with fewer than two entries the choice stays empty and saving
        // reports that no kind was chosen.
        if (formAbsencePlanning == null) {
            formAbsencePlanning = new Form("Fehlzeitplanung", new Item [] {this.getDateAbsencePlanningFrom(), this.getDateAbsencePlanningTo(), this.getChoiceAbsence() });
            formAbsencePlanning.addCommand(getBackCommandAbsencePlanning());
            formAbsencePlanning.addCommand(getOkCommandSpeichernAbsencePlanning());
            formAbsencePlanning.setCommandListener(this);
            formAbsencePlanning.setItemStateListener(this);
            
            getChoiceAbsence().deleteAll();
            if (this.elMeldungAbsence.size() > 1) {
                for (int intIndex = 1; intIndex < this.elMeldungAbsence.size(); intIndex++) {
                    String stringMeldeart = elMeldungAbsence.getElementAt(intIndex, 0);
                    getChoiceAbsence().append(stringMeldeart, null);
                }
            }
            itemStateChanged(getChoiceAbsence());
            getDisplay().setCurrentItem(this.getDateAbsencePlanningFrom());
        } else {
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
        // The single DateField gets the focus on every call; it keeps its value between visits, so
        // saving again without a change sends the same time again.
        if (formAdditional == null) {
            formAdditional = new Form("Grenzübertritt", new Item [] {this.getDateTimeAdditional() });
            formAdditional.addCommand(getBackCommandAdditional());
            formAdditional.addCommand(getOkCommandSpeichernAdditional());
            formAdditional.setCommandListener(this);
            formAdditional.setItemStateListener(this);
            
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
        // Built once; entries 0 to 4 appear only where arrMenue is true, 5 and 6 always. Later
        // menu changes go through switchDisplayable, which rebuilds the list the same way when
        // boolMenuesSynchronisiert is set.
        if (listMenue == null) {
            listMenue = new List("clockWORK mobile", Choice.IMPLICIT);
            listMenue.addCommand(getExitCommand());
            listMenue.addCommand(getItemCommand());
            listMenue.setCommandListener(this);
            listMenue.setSelectedFlags(new boolean[] {});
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
            // itemCommand exists here because getItemCommand ran two lines above; a null argument
            // would restore the list's default select command instead.
            listMenue.setSelectCommand(itemCommand);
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
            // Minimum size 16 x 1 with a preferred height of 20 pixels and expanding layout, which
            // leaves a gap between the text above and the input fields.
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
            // PHONENUMBER limits input to what the device accepts in phone numbers, at most 32
            // characters; the input mode is only a hint. The worker threads later strip blanks,
            // '/', '-' and ':' and turn '+' into '00'.
            textHandynummer = new TextField("Handynummer", "", 32, TextField.PHONENUMBER);
            textHandynummer.setLayout(ImageItem.LAYOUT_DEFAULT);
            textHandynummer.setInitialInputMode("UCB_BASIC_LATIN");
        }
        return textHandynummer;
    }
    
    /** Returns an initialized instance of textName component.
     * @return the initialized component instance
     */
    public TextField getTextName() {
        if (textName == null) {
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
            okCommandSpeichernPersonalzeit = new Command("Speichern", Command.OK, 0);
        }
        return okCommandSpeichernPersonalzeit;
    }
    
    /** Returns an initialized instance of okCommandSpeichernAbsencePlanning component.
     * @return the initialized component instance
     */
    public Command getOkCommandSpeichernAbsencePlanning() {
        if (okCommandSpeichernAbsencePlanning == null) {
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
            // Labelled OK but of type BACK, so it sits where the device puts its back key;
            // commandAction chooses the next screen from strMeldungstext.
            backCommandMeldung = new Command("OK", Command.BACK, 0);
        }
        return backCommandMeldung;
    }
    
    /** Returns an initialized instance of formMeldung component.
     */
    public Form getFormMeldung() {
        // Built once; every call, and so every switchDisplayable call through its comparison,
        // rescales the logo to the current form width.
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
            // Starts without text; switchDisplayable copies strMeldungstext into it before each
            // display of the message form.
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
            // If the image resource cannot be read, the stack trace is printed and the field stays
            // null, so the next call tries to load it again; resizeImage then receives null.
            try {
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
            // Labelled 'Übernehmen' but of type BACK: leaving the filter form with the back key
            // also applies the filter.
            backCommandVorauswahl = new Command("Übernehmen", Command.BACK, 0);
        }
        return backCommandVorauswahl;
    }
    
    /** Returns an initialized instance of formVorauswahl component.
     * @return the initialized component instance
     */
    public Form getFormVorauswahl() {
        // Title and text are refreshed on each call from strVorauswahlTyp and strVorauswahl, so
        // the caller must set the type before requesting the form.
        if (formVorauswahl == null) {
            formVorauswahl = new Form("Filterung", new Item[]{getTextVorauswahl(), getStringInfoVorauswahl()});
            formVorauswahl.addCommand(getBackCommandVorauswahl());
            formVorauswahl.setCommandListener(this);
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
            // Filter text of up to 60 characters; an empty text makes getFilterDaten show every
            // entry again.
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
            backCommandSalden = new Command("Zurück", Command.BACK, 0);
        }
        return backCommandSalden;
    }

    /**
     * Returns an initiliazed instance of formSalden component.
     * @return the initialized component instance
     */
    public Form getFormSalden() {
        // The first call builds the form from the balance arrays. Later calls rebuild the item
        // list only when boolSaldenSynchronisiert is set, because then the set of available
        // balances may have changed; otherwise they only rewrite label and text of each available
        // item already on the form. Every call clears the flag.
        if (formSalden == null) {
            formSalden = new Form("Aktuelle Salden");
            formSalden.addCommand(getBackCommandSalden());
            formSalden.setCommandListener(this);
            if (!(strSaldenTitel == null || strSaldenTitel.equals("")) && !(strSaldenDatum == null || strSaldenDatum.equals(""))) {
                formSalden.setTitle(strSaldenTitel + " " + strSaldenDatum);
            } else if (!(strSaldenDatum == null || strSaldenDatum.equals(""))) {
                formSalden.setTitle("Aktuelle Salden " + strSaldenDatum);
            } else if (!(strSaldenTitel == null || strSaldenTitel.equals(""))) {
                formSalden.setTitle(strSaldenTitel);
            } else {
                formSalden.setTitle("Aktuelle Salden ");
            }

            if (arrSaldenVerfuegbar[0]) {
                formSalden.append(getStringItemSaldo1());
                getStringItemSaldo1().setLabel(arrSaldenText[0]);
                // The value is shown exactly as stored, with a leading blank, for example ' 12,5'.
                getStringItemSaldo1().setText(" " + arrSalden[0]);
            }

            if (arrSaldenVerfuegbar[1]) {
                formSalden.append(getStringItemSaldo2());
                getStringItemSaldo2().setLabel(arrSaldenText[1]);
                getStringItemSaldo2().setText(" " + arrSalden[1]);
            }

            if (arrSaldenVerfuegbar[2]) {
                formSalden.append(getStringItemSaldo3());
                getStringItemSaldo3().setLabel(arrSaldenText[2]);
                getStringItemSaldo3().setText(" " + arrSalden[2]);
            }

            if (arrSaldenVerfuegbar[3]) {
                formSalden.append(getStringItemSaldo4());
                getStringItemSaldo4().setLabel(arrSaldenText[3]);
                getStringItemSaldo4().setText(" " + arrSalden[3]);
            }

            if (arrSaldenVerfuegbar[4]) {
                formSalden.append(getStringItemSaldo5());
                getStringItemSaldo5().setLabel(arrSaldenText[4]);
                getStringItemSaldo5().setText(" " + arrSalden[4]);
            }

            if (arrSaldenVerfuegbar[5]) {
                formSalden.append(getStringItemSaldo6());
                getStringItemSaldo6().setLabel(arrSaldenText[5]);
                getStringItemSaldo6().setText(" " + arrSalden[5]);
            }

            if (arrSaldenVerfuegbar[6]) {
                formSalden.append(getStringItemSaldo7());
                getStringItemSaldo7().setLabel(arrSaldenText[6]);
                getStringItemSaldo7().setText(" " + arrSalden[6]);
            }

            if (arrSaldenVerfuegbar[7]) {
                formSalden.append(getStringItemSaldo8());
                getStringItemSaldo8().setLabel(arrSaldenText[7]);
                getStringItemSaldo8().setText(" " + arrSalden[7]);
            }

            if (arrSaldenVerfuegbar[8]) {
                formSalden.append(getStringItemSaldo9());
                getStringItemSaldo9().setLabel(arrSaldenText[8]);
                getStringItemSaldo9().setText(" " + arrSalden[8]);
            }

            if (arrSaldenVerfuegbar[9]) {
                formSalden.append(getStringItemSaldo10());
                getStringItemSaldo10().setLabel(arrSaldenText[9]);
                getStringItemSaldo10().setText(" " + arrSalden[9]);
            }

            boolSaldenSynchronisiert = false;
        } else {
            if (boolSaldenSynchronisiert) {
//Bekanntes Objekt recyceln
                formSalden.deleteAll();
                // deleteAll removes items only, so adding the back command again has no effect and
                // the form keeps a single back command.
                formSalden.addCommand(getBackCommandSalden());
                formSalden.setCommandListener(this);
            }

            if (!(strSaldenTitel == null || strSaldenTitel.equals("")) && !(strSaldenDatum == null || strSaldenDatum.equals(""))) {
                formSalden.setTitle(strSaldenTitel + " " + strSaldenDatum);
            } else if (!(strSaldenDatum == null || strSaldenDatum.equals(""))) {
                formSalden.setTitle("Aktuelle Salden " + strSaldenDatum);
            } else if (!(strSaldenTitel == null || strSaldenTitel.equals(""))) {
                formSalden.setTitle(strSaldenTitel);
            } else {
                formSalden.setTitle("Aktuelle Salden ");
            }

            if (arrSaldenVerfuegbar[0]) {
                // Items are appended only after a rebuild; without a sync they are already on the
                // form and only their label and text change.
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo1());
                }
                getStringItemSaldo1().setLabel(arrSaldenText[0]);
                getStringItemSaldo1().setText(" " + arrSalden[0]);
            }

            if (arrSaldenVerfuegbar[1]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo2());
                }
                getStringItemSaldo2().setLabel(arrSaldenText[1]);
                getStringItemSaldo2().setText(" " + arrSalden[1]);
            }

            if (arrSaldenVerfuegbar[2]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo3());
                }
                getStringItemSaldo3().setLabel(arrSaldenText[2]);
                getStringItemSaldo3().setText(" " + arrSalden[2]);
            }

            if (arrSaldenVerfuegbar[3]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo4());
                }
                getStringItemSaldo4().setLabel(arrSaldenText[3]);
                getStringItemSaldo4().setText(" " + arrSalden[3]);
            }

            if (arrSaldenVerfuegbar[4]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo5());
                }
                getStringItemSaldo5().setLabel(arrSaldenText[4]);
                getStringItemSaldo5().setText(" " + arrSalden[4]);
            }

            if (arrSaldenVerfuegbar[5]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo6());
                }
                getStringItemSaldo6().setLabel(arrSaldenText[5]);
                getStringItemSaldo6().setText(" " + arrSalden[5]);
            }

            if (arrSaldenVerfuegbar[6]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo7());
                }
                getStringItemSaldo7().setLabel(arrSaldenText[6]);
                getStringItemSaldo7().setText(" " + arrSalden[6]);
            }

            if (arrSaldenVerfuegbar[7]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo8());
                }
                getStringItemSaldo8().setLabel(arrSaldenText[7]);
                getStringItemSaldo8().setText(" " + arrSalden[7]);
            }

            if (arrSaldenVerfuegbar[8]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo9());
                }
                getStringItemSaldo9().setLabel(arrSaldenText[8]);
                getStringItemSaldo9().setText(" " + arrSalden[8]);
            }

            if (arrSaldenVerfuegbar[9]) {
                if (boolSaldenSynchronisiert) {
                    formSalden.append(getStringItemSaldo10());
                }
                getStringItemSaldo10().setLabel(arrSaldenText[9]);
                getStringItemSaldo10().setText(" " + arrSalden[9]);
            }
            boolSaldenSynchronisiert = false;
        }
        return formSalden;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo1 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo1() {
        if (stringItemSaldo1 == null) {
            // Initial label only; getFormSalden replaces it with arrSaldenText before the item is
            // shown.
            stringItemSaldo1 = new StringItem("Saldo 1:", "");
        }
        return stringItemSaldo1;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo2 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo2() {
        if (stringItemSaldo2 == null) {
            stringItemSaldo2 = new StringItem("Saldo 2:", "");
        }
        return stringItemSaldo2;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo3 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo3() {
        if (stringItemSaldo3 == null) {
            stringItemSaldo3 = new StringItem("Saldo 3:", "");
        }
        return stringItemSaldo3;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo4 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo4() {
        if (stringItemSaldo4 == null) {
            stringItemSaldo4 = new StringItem("Saldo 4:", "");
        }
        return stringItemSaldo4;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo5 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo5() {
        if (stringItemSaldo5 == null) {
            stringItemSaldo5 = new StringItem("Saldo 5:", "");
        }
        return stringItemSaldo5;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo6 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo6() {
        if (stringItemSaldo6 == null) {
            stringItemSaldo6 = new StringItem("Saldo 6:", "");
        }
        return stringItemSaldo6;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo7 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo7() {
        if (stringItemSaldo7 == null) {
            stringItemSaldo7 = new StringItem("Saldo 7:", "");
        }
        return stringItemSaldo7;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo8 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo8() {
        if (stringItemSaldo8 == null) {
            stringItemSaldo8 = new StringItem("Saldo 8:", "");
        }
        return stringItemSaldo8;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo9 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo9() {
        if (stringItemSaldo9 == null) {
            stringItemSaldo9 = new StringItem("Saldo 9:", "");
        }
        return stringItemSaldo9;
    }

    /**
     * Returns an initiliazed instance of stringItemSaldo10 component.
     * @return the initialized component instance
     */
    public StringItem getStringItemSaldo10() {
        if (stringItemSaldo10 == null) {
            stringItemSaldo10 = new StringItem("Saldo 10:", "");
        }
        return stringItemSaldo10;
    }

    /**
     * Returns an initiliazed instance of textPersonalzeitKommentar component.
     * @return the initialized component instance
     */
    public TextField getTextPersonalzeitKommentar() {
        if (textPersonalzeitKommentar == null) {
            // Up to 256 characters of any text; commandAction trims it, converts brackets and
            // blanks and rejects characters outside constNormalerString.
            textPersonalzeitKommentar = new TextField("Kommentar:", "", 256, TextField.ANY);
            textPersonalzeitKommentar.setLayout(Item.LAYOUT_DEFAULT);
        }
        return textPersonalzeitKommentar;
    }

    /**
     * Returns an initiliazed instance of dateAbsencePlanningFrom component.
     * @return the initialized component instance
     */
    public DateField getDateAbsencePlanningFrom() {
        if (dateAbsencePlanningFrom == null) {
            // A DateField created without a date returns null from getDate until the user sets
            // one, which commandAction reports as an invalid date.
            dateAbsencePlanningFrom = new DateField("von", DateField.DATE);
            dateAbsencePlanningFrom.setLayout(Item.LAYOUT_DEFAULT);
        }
        return dateAbsencePlanningFrom;
    }

    /**
     * Returns an initiliazed instance of dateAbsencePlanningTo component.
     * @return the initialized component instance
     */
    public DateField getDateAbsencePlanningTo() {
        if (dateAbsencePlanningTo == null) {
            dateAbsencePlanningTo = new DateField("bis", DateField.DATE);
            dateAbsencePlanningTo.setLayout(Item.LAYOUT_DEFAULT);
        }
        return dateAbsencePlanningTo;
    }

    /**
     * Returns an initiliazed instance of dateTimeAdditional component.
     * @return the initialized component instance
     */
    public DateField getDateTimeAdditional() {
        if (dateTimeAdditional == null) {
            // DATE_TIME so the crossing records both day and time; commandAction sends getTime()
            // in milliseconds.
            dateTimeAdditional = new DateField("Datum/Zeit", DateField.DATE_TIME);
            dateTimeAdditional.setLayout(Item.LAYOUT_DEFAULT);
        }
        return dateTimeAdditional;
    }

    /**
     * Returns an initiliazed instance of textBetriebsdatenKommentar component.
     * @return the initialized component instance
     */
    public TextField getTextBetriebsdatenKommentar() {
        if (textBetriebsdatenKommentar == null) {
            // NUMERIC lets the device accept only digits and an optional leading minus sign, up to
            // 256 characters, so the character check in commandAction only ever sees those.
            textBetriebsdatenKommentar = new TextField("Kommentar:", "", 256, TextField.NUMERIC);
        }
        return textBetriebsdatenKommentar;
    }

    /**
     * Returns an initiliazed instance of canvasWait component.
     * @return the initialized component instance
     */
    public WaitCanvas getWaitCanvas() {
        // Only one canvas, and so one Timer, ever exists; each worker reuses it and replaces its
        // status text with setMeldung.
        if (canvasWait == null) {
            canvasWait = new WaitCanvas(this);
            canvasWait.setMeldung("");
            canvasWait.setCommandListener(this);
            canvasWait.setTitle("Serverkommunikation");
            canvasWait.setFullScreenMode(false);
        }
        return canvasWait;
    }

//Hilfsmethoden

    /**
     * Liefert ein Datum in JJJJ.MM.TT
     *
     * @param date Zeitpunkt in Millisekunden
     * @return das formatierte Datum
     */
    public static String dateToString(long date) {
        // Uses the device's default time zone. Calendar.MONTH counts from 0, hence the + 1; months
        // and days below 10 get a leading zero, so month index 2 becomes '03'. The year is padded
        // only below 10, so current years always give 'yyyy.MM.dd', which compares correctly as a
        // string.
        Calendar c = Calendar.getInstance();

        c.setTime(new Date(date));
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);

        String t = (y < 10 ? "0" : "") + y + "." + (m < 10 ? "0" : "") + m + "." + (d < 10 ? "0" : "") + d;


        return t;
    }

    /**
     * Resize the source image to the width of the given form,
     * keeping the aspect ratio of the image
     *
     * @param image
     *            the source image to resize
     * @param form
     *            the form that will hold the image
     * @return the new resized image
     */
    private Image resizeImage(Image image, Form form) {

    	// source image size
    	int srcWidth = image.getWidth();
    	int srcHeight = image.getHeight();

    	// new image size
    	int newWidth = form.getWidth();
        // The target width is the form's width and the height keeps the aspect ratio: a 200 x 100
        // logo on a 240-pixel form becomes 240 x 120. A width of 0 makes Image.createImage throw
        // IllegalArgumentException.
        int newHeight = -1;

    	// compute new dimension respecting image aspect
    	if (newHeight == -1) {
    		newHeight = (newWidth * srcHeight) / srcWidth;
    	}

    	// new image to draw
    	Image newImage = Image.createImage(newWidth, newHeight);
    	Graphics g = newImage.getGraphics();

        // draw the new image pixel by pixel, taking the nearest source pixel
    	for (int y = 0; y < newHeight; y++) {
    		for (int x = 0; x < newWidth; x++) {
    			// Nearest-neighbour copy: the clip limits drawing to pixel (x, y) and the source
    			// is offset so its pixel (dx, dy) lands there. Example: x = 120 with widths 200
    			// and 240 gives dx = 100, so the image is drawn at x = 20. This costs one
    			// drawImage per target pixel.
    			g.setClip(x, y, 1, 1);
    			int dx = x * srcWidth / newWidth;
    			int dy = y * srcHeight / newHeight;
    			g.drawImage(image, x - dx, y - dy,Graphics.LEFT | Graphics.TOP);
    		}
    	}
    	// only immutable images can be added to some forms,
        // make it immutable for item that need immutable images
    	Image immutableImage = Image.createImage(newImage);

        return immutableImage;
    }

    /**
     * Ersetzt alle Vorkommen eines Teilstrings
     *
     * @param strErgebnis
     * @param strOld
     * @param strNew
     * @return <code>String</code>
     */
    private static String replaceAll(String strErgebnis, String strOld, String strNew) {
        // Replaces every occurrence and searches again only after the inserted text, so a
        // replacement containing strOld cannot loop: '+1 2' with '+' replaced by '00' becomes '001
        // 2'. strOld must not be empty, or the loop never ends; null arguments throw
        // NullPointerException.
        int from = 0;

        StringBuffer sb = new StringBuffer();
        int index = -1;

        while (true) {
            index = strErgebnis.indexOf(strOld, from);
            if (index == -1) {
                break;
            }
            sb = new StringBuffer();
//left side of search string
            String upto = strErgebnis.substring(0, index);
            sb.append(upto + strNew);
//right side of search string
            String lastbit = strErgebnis.substring(index + strOld.length(), strErgebnis.length());
            sb.append(lastbit);

            strErgebnis = sb.toString();
//hinter dem eingesetzten Text weitersuchen
            from = index + strNew.length();
        }
        return strErgebnis;
    }

    /**
     * Prüft, ob der Text ausschließlich aus den zulässigen Zeichen besteht
     *
     * @param strKommentar
     * @return <code>boolean</code>
     */
    private boolean checkKommentar(String strKommentar) {
        // Returns false at the first character missing from constNormalerString and true
        // otherwise, including for an empty comment; each character costs a linear search of that
        // string.
        int index = -1;
        boolean boolErgebnis = true;
//Prüfe, ob der String nicht zulässige Zeichen enthält
        for (index = 0; index < strKommentar.length(); index++) {
            if (constNormalerString.indexOf(strKommentar.charAt(index)) == -1) {
                boolErgebnis = false;
                break;
            }
        }
        return boolErgebnis;
    }

    /**
     * Aktualisiert ein Auswahlfeld mit Daten entsprechend dem Auswahltext
     *
     * @param itemAuswahlbox
     * @param elDaten
     * @param strFilter
     * @param intTypAuswahltext
     */
    private void getFilterDaten(ChoiceGroup itemAuswahlbox, ElementList elDaten, String strFilter, int intTypAuswahltext) {
        // Replaces the choice's entries with those whose chosen column contains strFilter,
        // ignoring case; an empty filter keeps all entries. Example: filter 'hal' keeps 'Halle 3'
        // and 'Werkhalle' but not 'Lager'. The first remaining entry is selected; with no match
        // the group stays empty and saving sends '/0' for that field.
        int intIndex = 0;
        String stringAuswahltext = "";
//Alten Listeninhalt entfernen
        itemAuswahlbox.deleteAll();

        if (elDaten.size() != 0) {
            for (intIndex = 0; intIndex < elDaten.size(); intIndex++) {
                stringAuswahltext = elDaten.getElementAt(intIndex, intTypAuswahltext);
                if (!(strFilter == null ? "" == null : strFilter.equals(""))) {
                    if (stringAuswahltext.toUpperCase().indexOf(strFilter.toUpperCase()) != -1) {
                        itemAuswahlbox.append(stringAuswahltext, null);
//Item wird standardmäßig als nicht ausgewählt eingehängt
                    }
                } else {
                    itemAuswahlbox.append(stringAuswahltext, null);
//Item wird standardmäßig als nicht ausgewählt eingehängt
                }
            }

            if (itemAuswahlbox.size() > 0) {
                itemAuswahlbox.setSelectedIndex(0, true);
            }
//Anwender sieht immer den ersten Eintrag.
        }
    }

    /**
     * Ermittelt aus dem lokalen Record-Store Daten
     *
     * @param strDaten
     * @param elDaten
     * @return die gelesenen Daten
     */
    private ElementList getLokaleDaten(String strDaten, ElementList elDaten) {
        // Returns a new list instead of filling the one passed in, so callers must assign the
        // result. Records come sorted by the case-insensitive comparator; an empty store yields
        // the single '(keine) (0)' entry and any exception yields an empty list.
        int rAnzahlRecords = 0;
        comparator comp = new comparator();
//Fehlerbehandlung

        try {
//Alten Auswahlbox-Inhalt entsorgen
            elDaten = null;
            elDaten = new ElementList();
//Recordstore
            rStore = RecordStore.openRecordStore(strDaten, true);
            rAnzahlRecords = rStore.getNumRecords();

            if (rAnzahlRecords != 0) {
                RecordEnumeration rEnumeration = rStore.enumerateRecords(null, comp, false);
//Untersuchte Einträge

                while (rEnumeration.hasNextElement()) {
                    int intRecordID = rEnumeration.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    if (rRecord != null) {
                        elDaten.add(new String(rRecord).trim());
                    }
                }

                rEnumeration.destroy();
            } else {
                elDaten.add(constKeineAuswahl);
            }

            rStore.closeRecordStore();
        } catch (Exception e) {
            elDaten = null;
            elDaten = new ElementList();
        }

        return elDaten;
    }
     
    private void getLokaleEinstellungen()
    {
        // Rebuilds arrEinstellungen from the 'Einstellungen' store written by parseSettings: all
        // 21 flags are cleared, then each record sets the three flags of the one field whose tag
        // it contains. Example: '<Projekt><Darstellung><Anzeige>' sets rows 0 and 1 of column 0
        // and leaves row 2 false. Exceptions are ignored, leaving the flags cleared or partly set.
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
                rEnumeration = rStore.enumerateRecords(null,comp,false);
 
                while(rEnumeration.hasNextElement()) // Alle Einträge des RecordStore durchlaufen
                {
                    int intRecordID = rEnumeration.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    if (rRecord!=null) // Wenn ein Eintrag vorhanden ist
                    {
                        strEinstellung = new String(rRecord).trim();

                        // Zunächst die einzelnen Elemente des aktuellen Satzes lokalisieren
                        if (strEinstellung.indexOf("<Darstellung>")!=-1) {boolDarstellung = true;} else {boolDarstellung = false;}
                        // The three feature tags are looked for anywhere in the record,
                        // independently of each other and of the field tag.
                        if (strEinstellung.indexOf("<Anzeige>")!=-1) {boolAnzeige = true;} else {boolAnzeige = false;}
                        if (strEinstellung.indexOf("<Filterung>")!=-1) {boolFilterung = true;} else {boolFilterung = false;}

                        // Field tags are tried in order and the closing '>' keeps them apart:
                        // '<Auftrag>' does not occur inside '<Auftragsposition>'. Records are read
                        // in the comparator's order, so when a field has several records the last
                        // one in that order decides.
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
     
    private void getLokaleMenues()
    {
        // Defaults first: all seven entries visible with their built-in texts. If the 'Menues'
        // store has records, all seven flags are cleared and only entries found in a record are
        // switched on with the stored text; texts of entries not found keep their defaults.
        // '<leer>' records match no tag, so the entry they describe stays hidden.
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
                        strMenue = new String(rRecord).trim();

                        // Zunächst den Menuetext, der immer am Ende des Records steht, lokalisieren und übertragen
                        if (strMenue.indexOf("<Menuetext>")!=-1)
                        {
                            // '<Menuetext>' is 11 characters long, so the text is everything after
                            // the tag: '<Salden><Menuetext>Konto' gives 'Konto'.
                            strMenueText = strMenue.substring(strMenue.indexOf("<Menuetext>") + 11);
                        }
                        else
                        { // Ansonsten Menuetext auf Leerstring setzen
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
     
    private void getLokaleSalden()
    {
        // Resets title, date and all ten balances to their defaults, then applies each record of
        // the 'Salden' store written by parseSalden. Exceptions are ignored: a record that breaks
        // parsing ends the reading, and records after it in the comparator's order are not
        // applied.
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
                        // Example: '<Saldo1><Verfuegbar>12,5/Urlaub' leaves
                        // '<Verfuegbar>12,5/Urlaub' after the first '>'; the marker is found and
                        // removed, the value becomes '12,5' and the text 'Urlaub'. Without a '/'
                        // in the rest, substring(0, -1) throws and the outer catch ends the loop.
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
                            // The closing '>' keeps '<Saldo1>' from matching inside '<Saldo10>',
                            // so balance 10 reaches its own branch even though the Saldo1 test
                            // runs first.
                            if (strSaldo.indexOf("<Verfuegbar>")!=-1)
                            {
                                arrSaldenVerfuegbar[0] = true;
                                strSaldo = replaceAll(strSaldo,"<Verfuegbar>","");
                            } else {arrSaldenVerfuegbar[0] = false;}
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
    }

    /**
     * Sends one attendance booking to the server on a new thread: the constructor wraps this
     * object in a Thread and starts it, so creating the object is the whole call. A status of 0
     * returns to the menu; no connection, any other status or an exception queues the booking in
     * elPersonalzeiten and the 'Personalzeiten' store and shows the saved-locally message.
     */
    static class speichernPersonalzeiteintrag extends Thread {

        private final clockWORK_2 clockWORK;

        public speichernPersonalzeiteintrag(clockWORK_2 p_clockWORK) {

            clockWORK = p_clockWORK;
            new Thread(this).start();
        }

        public void run() {

            String stringHandynummer = "";
            int intStatus = -1;
            boolean ysnInternetverbindung = false;
            int intIndex = 0;
            int intKeyAendern = 0;

            try {

                try {

                    // The wait canvas is shown from this worker thread; getWaitCanvas creates it
                    // on first use and its Timer starts animating immediately.
                    clockWORK.switchDisplayable(null, clockWORK.getWaitCanvas());

                    clockWORK.canvasWait.setMeldung("Personalzeiteintrag speichern...");

                    // Needs a stored phone number; without one getElementAt throws and the handler
                    // below queues the booking.
                    stringHandynummer = (clockWORK.elHandynummer.getElementAt(0, 0));

                    // The number is normalised for the request path: blanks, '/', '-' and ':' are
                    // removed and '+' becomes '00', so '+1 2/3-4' becomes '001234'.
                    stringHandynummer = replaceAll(
                            stringHandynummer, " ", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "/", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "-", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, ":", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "+", "00");

                    // Request path after the function name: '<phone>/<strParameter>/<comment>',
                    // for example '001234/1/3/' when the comment is empty. The fields are read
                    // now, on this thread, after commandAction set them.
                    intStatus = clockWORK.ServerKommunikation(clockWORK.constFunktionPersonalzeitOnline,
                            stringHandynummer + "/"
                            + clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    if (intStatus == -1) {

                        ysnInternetverbindung = false;

                    } else {

                        ysnInternetverbindung = true;

                    }

                    if (ysnInternetverbindung) {

                        // Only 0 counts as success; status 1 or 100 from a reachable server is
                        // handled like a lost connection and the booking is queued.
                        if (intStatus == 0) {

                            clockWORK.switchDisplayable(null, clockWORK.getListMenue());

                        } else {

                            // speichere zur Weiterverarbeitung

                            clockWORK.dateAktuellesDatum = new Date();

                            // The queued text puts the current time in milliseconds between
                            // parameter and comment, giving '1/3/<time>/text';
                            // synchronisierenDaten later prepends the phone number and sends it
                            // with bookingTimeOffline. The same text goes into the list and, as a
                            // new record, into the store, so it survives a restart.
                            clockWORK.elPersonalzeiten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                // The store is opened, given one record and closed; a failure here
                                // is ignored, so the booking then exists only in memory until the
                                // application ends.
                                clockWORK.rStore = RecordStore.openRecordStore(
                                        "Personalzeiten", true);

                                clockWORK.rStore.addRecord(new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.dateAktuellesDatum.getTime() + "/"
                                        + clockWORK.strParameterKommentar).getBytes(),
                                        0, new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.dateAktuellesDatum.getTime() + "/"
                                        + clockWORK.strParameterKommentar).getBytes().length);

                                clockWORK.rStore.closeRecordStore();

                            } catch (Exception ee) {
                            }

                            clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                            clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                        }

                    } else {

                        clockWORK.dateAktuellesDatum = new Date();

                        clockWORK.elPersonalzeiten.add(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar);

                        // neu anlegen

                        try {

                            clockWORK.rStore = RecordStore.openRecordStore(
                                    "Personalzeiten", true);

                            clockWORK.rStore.addRecord(new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar).getBytes(),
                                    0, new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar).getBytes().length);

                            clockWORK.rStore.closeRecordStore();

                        } catch (Exception ee) {
                        }

                        clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                        clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());
                    }

                } catch (Exception e) {

                    // Any exception before the answer, such as a missing phone number, queues the
                    // booking the same way.
                    clockWORK.dateAktuellesDatum = new Date();

                    clockWORK.elPersonalzeiten.add(
                            clockWORK.strParameter + "/"
                            + clockWORK.dateAktuellesDatum.getTime() + "/"
                            + clockWORK.strParameterKommentar);

                    // neu anlegen

                    try {

                        clockWORK.rStore = RecordStore.openRecordStore(
                                "Personalzeiten", true);

                        clockWORK.rStore.addRecord(new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar).getBytes(),
                                0, new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar).getBytes().length);

                        clockWORK.rStore.closeRecordStore();

                    } catch (Exception ee) {
                    }

                    clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                    clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                }

            } catch (Exception e) {

                // Reached only if queueing in the handler above throws; the message is shown, but
                // the booking may not have been stored.
                clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

            }
        }
    }

    /**
     * Sends one absence plan with absencePlanningOnline on a thread started by the constructor; a
     * status of 0 returns to the menu and every other outcome shows the message for this case.
     */
    static class speichernAbsencePlanningeintrag extends Thread {

        private final clockWORK_2 clockWORK;

        public speichernAbsencePlanningeintrag(clockWORK_2 p_clockWORK) {

            clockWORK = p_clockWORK;
            new Thread(this).start();
        }

        public void run() {

            String stringHandynummer = "";
            int intStatus = -1;
            boolean ysnInternetverbindung = false;
            int intIndex = 0;
            int intKeyAendern = 0;

            try {

                try {

                    clockWORK.switchDisplayable(null, clockWORK.getWaitCanvas());

                    clockWORK.canvasWait.setMeldung("Fehlzeitplanung speichern...");

                    stringHandynummer = (clockWORK.elHandynummer.getElementAt(0, 0));

                    stringHandynummer = replaceAll(
                            stringHandynummer, " ", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "/", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "-", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, ":", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "+", "00");

                    // Request path '<phone>/<from ms>/<to ms>/<key>/', ending with the empty
                    // comment.
                    intStatus = clockWORK.ServerKommunikation(clockWORK.constFunktionAbsencePlanningOnline,
                            stringHandynummer + "/"
                            + clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    if (intStatus == -1) {

                        ysnInternetverbindung = false;

                    } else {

                        ysnInternetverbindung = true;

                    }

                    if (ysnInternetverbindung) {

                        if (intStatus == 0) {

                            clockWORK.switchDisplayable(null, clockWORK.getListMenue());

                        } else {

                            clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDie Fehlzeitplanung wurde daher lokal gespeichert.";

                            clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                        }

                    } else {

                        clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDie Fehlzeitplanung wurde daher lokal gespeichert.";

                        clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());
                    }

                } catch (Exception e) {

                    clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDie Fehlzeitplanung wurde daher lokal gespeichert.";

                    clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                }

            } catch (Exception e) {

                clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDie Fehlzeitplanung wurde daher lokal gespeichert.";

                clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

            }
        }
    }

    /**
     * Sends one border crossing through bookingTimeOffline, the function synchronisierenDaten uses
     * for queued attendance entries, with the path '<phone>/9/null/<time>/'. On any result but 0
     * the entry '9/null/<time>/' goes into elPersonalzeiten and the 'Personalzeiten' store, where
     * it is sent later together with the attendance entries.
     */
    static class speichernAdditionaleintrag extends Thread {

        private final clockWORK_2 clockWORK;

        public speichernAdditionaleintrag(clockWORK_2 p_clockWORK) {

            clockWORK = p_clockWORK;
            new Thread(this).start();
        }

        public void run() {

            String stringHandynummer = "";
            int intStatus = -1;
            boolean ysnInternetverbindung = false;
            int intIndex = 0;
            int intKeyAendern = 0;

            try {

                try {

                    clockWORK.switchDisplayable(null, clockWORK.getWaitCanvas());

                    clockWORK.canvasWait.setMeldung("Grenz\u00fcbertritt speichern...");

                    stringHandynummer = (clockWORK.elHandynummer.getElementAt(0, 0));

                    stringHandynummer = replaceAll(
                            stringHandynummer, " ", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "/", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "-", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, ":", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "+", "00");

                    // The same phone normalisation as the other workers comes before this call, so
                    // the path holds only digits in its first segment when the stored number used
                    // the usual separators.
                    intStatus = clockWORK.ServerKommunikation(clockWORK.constFunktionPersonalzeitOffline,
                            stringHandynummer + "/"
                            + clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    if (intStatus == -1) {

                        ysnInternetverbindung = false;

                    } else {

                        ysnInternetverbindung = true;

                    }

                    if (ysnInternetverbindung) {

                        if (intStatus == 0) {

                            clockWORK.switchDisplayable(null, clockWORK.getListMenue());

                        } else {

                            // No new timestamp is added, because strParameter already carries the
                            // crossing time chosen in the form.
                            clockWORK.elPersonalzeiten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                clockWORK.rStore = RecordStore.openRecordStore(
                                        "Personalzeiten", true);

                                clockWORK.rStore.addRecord(new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.strParameterKommentar).getBytes(),
                                        0, new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.strParameterKommentar).length());

                                clockWORK.rStore.closeRecordStore();

                            } catch (Exception ee) {
                            }

                            clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenz\u00fcbertritt wurde daher lokal gespeichert.";

                            clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                        }

                    } else {

                        clockWORK.elPersonalzeiten.add(
                                clockWORK.strParameter + "/"
                                + clockWORK.strParameterKommentar);

                        // neu anlegen

                        try {

                            clockWORK.rStore = RecordStore.openRecordStore(
                                    "Personalzeiten", true);

                            clockWORK.rStore.addRecord(new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.strParameterKommentar).getBytes(),
                                    0, new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.strParameterKommentar).length());

                            clockWORK.rStore.closeRecordStore();

                        } catch (Exception ee) {
                        }

                        clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenz\u00fcbertritt wurde daher lokal gespeichert.";

                        clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());
                    }

                } catch (Exception e) {

                    clockWORK.elPersonalzeiten.add(
                            clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    // neu anlegen

                    try {

                        clockWORK.rStore = RecordStore.openRecordStore(
                                "Personalzeiten", true);

                        clockWORK.rStore.addRecord(new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.strParameterKommentar).getBytes(),
                                0, new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.strParameterKommentar).length());

                        clockWORK.rStore.closeRecordStore();

                    } catch (Exception ee) {
                    }

                    clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenz\u00fcbertritt wurde daher lokal gespeichert.";

                    clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                }

            } catch (Exception e) {

                clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenz\u00fcbertritt wurde daher lokal gespeichert.";

                clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

            }
        }
    }

    static class speichernBetriebsdatensatz extends Thread {

        private final clockWORK_2 clockWORK;

        public speichernBetriebsdatensatz(clockWORK_2 p_clockWORK) {

            clockWORK = p_clockWORK;
            new Thread(this).start();
        }

        public void run() {

            String stringHandynummer = "";
            int intStatus = -1;
            boolean ysnInternetverbindung = false;
            int intIndex = 0;
            int intKeyAendern = 0;

            try {

                try {

                    clockWORK.switchDisplayable(null, clockWORK.getWaitCanvas());

                    clockWORK.canvasWait.setMeldung("Betriebsdatensatz speichern...");

                    stringHandynummer = (clockWORK.elHandynummer.getElementAt(0, 0));

                    stringHandynummer = replaceAll(
                            stringHandynummer, " ", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "/", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "-", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, ":", "");

                    stringHandynummer = replaceAll(
                            stringHandynummer, "+", "00");

                    // Request path '<phone>/<kind>/<seven keys>/<comment>', for example
                    // '001234/1/17/0/0/0/0/0/0/' with an empty comment.
                    intStatus = clockWORK.ServerKommunikation(clockWORK.constFunktionBetriebsdatenOnline,
                            stringHandynummer + "/"
                            + clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    if (intStatus == -1) {

                        ysnInternetverbindung = false;

                    } else {

                        ysnInternetverbindung = true;

                    }

                    if (ysnInternetverbindung) {

                        if (intStatus == 0) {

                            clockWORK.switchDisplayable(null, clockWORK.getListMenue());

                        } else {

                            // speichere zur Weiterverarbeitung

                            clockWORK.dateAktuellesDatum = new Date();

                            // Queued as '<kind>/<seven keys>/<time>/<comment>', ten segments in
                            // all, for example '1/17/0/0/0/0/0/0/<time>/'.
                            clockWORK.elBetriebsdaten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                clockWORK.rStore = RecordStore.openRecordStore(
                                        "Betriebsdaten", true);

                                clockWORK.rStore.addRecord(new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.dateAktuellesDatum.getTime() + "/"
                                        + clockWORK.strParameterKommentar).getBytes(),
                                        0, new String(
                                        clockWORK.strParameter + "/"
                                        + clockWORK.dateAktuellesDatum.getTime() + "/"
                                        + clockWORK.strParameterKommentar).length());

                                clockWORK.rStore.closeRecordStore();

                            } catch (Exception ee) {
                            }

                            clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.";

                            clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                        }

                    } else {

                        clockWORK.dateAktuellesDatum = new Date();

                        clockWORK.elBetriebsdaten.add(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar);

                        // neu anlegen

                        try {

                            clockWORK.rStore = RecordStore.openRecordStore(
                                    "Betriebsdaten", true);

                            clockWORK.rStore.addRecord(new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar).getBytes(),
                                    0, new String(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar).length());

                            clockWORK.rStore.closeRecordStore();

                        } catch (Exception ee) {
                        }

                        clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.";

                        clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());
                    }

                } catch (Exception e) {

                    clockWORK.dateAktuellesDatum = new Date();

                    clockWORK.elBetriebsdaten.add(
                            clockWORK.strParameter + "/"
                            + clockWORK.dateAktuellesDatum.getTime() + "/"
                            + clockWORK.strParameterKommentar);

                    // neu anlegen

                    try {

                        clockWORK.rStore = RecordStore.openRecordStore(
                                "Betriebsdaten", true);

                        clockWORK.rStore.addRecord(new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar).getBytes(),
                                0, new String(
                                clockWORK.strParameter + "/"
                                + clockWORK.dateAktuellesDatum.getTime() + "/"
                                + clockWORK.strParameterKommentar).length());

                        clockWORK.rStore.closeRecordStore();

                    } catch (Exception ee) {
                    }

                    clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.";

                    clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                }

            } catch (Exception e) {

                clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.";

                clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

            }
        }
    }
	
	// Sends offline bookings to the server and fetches settings, balances and master data;
	// falls back to the locally stored data when the server cannot be reached.
	static class synchronisierenDaten extends Thread {
		private final clockWORK_2 midlet;

		public synchronisierenDaten(clockWORK_2 midlet){
			this.midlet = midlet;
			new Thread(this).start();
		}

		/**
		 * Steps in order: check the phone number, send queued attendance and then operating-data
		 * entries, fetch settings, balances and lookup components, and store today's date as the
		 * last sync. parseComponents reads row 1 of arrEinstellungen to decide which lookup lists
		 * to replace, so the settings step must come before it. Each step runs only while the
		 * previous request reached the server.
		 */
		public void run() {
			boolean ysnInternetverbindung = false;
			boolean boolRetCode = false;
			int rStoreID = 0;
			int intIndex = 0;
			int intStatus = -1;
			int intKeyAendern = 0;

			int intAnzahlGesendet = 0;
			int intAnzahlGesendetTotal = 0;
			String stringMeldung = "Folgende Daten wurden mit dem Server synchronisiert:";
			String stringHandynummer = "";
			String strAktuellesDatum = "1970.01.01";

			try {
				midlet.switchDisplayable(null, midlet.getWaitCanvas());

				// The wait canvas text follows each step, so the screen shows which request is
				// running.
				midlet.canvasWait.setMeldung("Handynummer pr\u00FCfen...");
				stringHandynummer = midlet.elHandynummer.getElementAt(0,0);

				stringHandynummer = replaceAll (stringHandynummer," ","");
				stringHandynummer = replaceAll (stringHandynummer,"/","");
				stringHandynummer = replaceAll (stringHandynummer,"-","");
				stringHandynummer = replaceAll (stringHandynummer,":","");
				stringHandynummer = replaceAll (stringHandynummer,"+","00");

				// validPhoneNumber decides the path: -1 falls back to local data, any other
				// non-zero status means the number is unknown, and 0 continues with the upload.
				intStatus = midlet.ServerKommunikation(midlet.constFunktionCheckHandynummer,stringHandynummer);
				if (intStatus == -1) {
					ysnInternetverbindung = false;
				}
				else {
					ysnInternetverbindung = true;
				}

				if (ysnInternetverbindung && intStatus != 0) {
					// The unknown-number message leads back to the Info form; clearing the
					// first-entry flag makes the next save there show the menu instead of starting
					// another sync.
					midlet.boolInitialeEingabeHandynummer = false;
					midlet.strMeldungstext = "Die Handynummer ist unbekannt."+"\n"+"\n"+"Bitte geben Sie eine g\u00FCltige und bekannte Handynummer ein.";
					midlet.switchDisplayable(null, midlet.getFormMeldung());
				}
				else if (!ysnInternetverbindung) {
					//Lokal
					midlet.canvasWait.setMeldung("Lokale Daten abrufen");

					// Offline: everything is reloaded from the record stores. The two sync flags
					// make the operating-data and balance forms rebuild from these lists on their
					// next call, while boolMenuesSynchronisiert stays false so the menu keeps its
					// entries.
					midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
					midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
					midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

					midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
					midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
					midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

					midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
					midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
					midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
					midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

					midlet.getLokaleEinstellungen();
					midlet.getLokaleMenues();
					midlet.getLokaleSalden();

					midlet.boolBetriebsdatenSynchronisiert = true;
					midlet.boolSaldenSynchronisiert = true;
					midlet.boolMenuesSynchronisiert = false;

					midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
					midlet.switchDisplayable(null, midlet.getFormMeldung());
				}
				else {
					stringMeldung += ("\n"+ "Daten zum Server:");

					//Personalzeiten senden
					if (ysnInternetverbindung && midlet.elPersonalzeiten.size() > 0) {
						// Each non-blank row is sent after the phone number. Rows the server
						// accepts are blanked and counted; blank rows from an earlier pass count
						// as sent. ysnInternetverbindung reflects only the last request, and a row
						// answered with 1 or -1 stays queued.
						midlet.canvasWait.setMeldung("Personalzeiten senden...");

						intAnzahlGesendetTotal = 0;
						intAnzahlGesendet = 0;
						for (intIndex = 0; intIndex < midlet.elPersonalzeiten.size(); intIndex++){
							String stringPersonalzeit = midlet.elPersonalzeiten.getElementAt(intIndex,2);
							if (!"".equals(stringPersonalzeit)){
								intStatus = midlet.ServerKommunikation(midlet.constFunktionPersonalzeitOffline,stringHandynummer+"/"+stringPersonalzeit);

								if (intStatus == -1) {
									ysnInternetverbindung = false;
								}
								else {
									ysnInternetverbindung = true;

									if (intStatus == 0) {
										midlet.elPersonalzeiten.resetElementAt(intIndex);

										intAnzahlGesendet ++;
										intAnzahlGesendetTotal ++;
									}
								}
							}
							else {
								//Bereits gesendet	
								intAnzahlGesendetTotal ++ ;
							}
						}

						// List and store are dropped only when every row counts as sent and the
						// last request reached the server. Example: 3 rows, one blanked earlier
						// and two accepted now, gives 3 of 3 and clears both; otherwise both are
						// kept, with accepted rows blank in the list.
						if (ysnInternetverbindung && intAnzahlGesendetTotal == midlet.elPersonalzeiten.size()) {
							midlet.elPersonalzeiten = null;
							midlet.elPersonalzeiten = midlet.new ElementList();
							RecordStore.deleteRecordStore("Personalzeiten");
						}

						if (intAnzahlGesendet != 0) {
							stringMeldung += ("\n" + "  " + intAnzahlGesendet + " Personalzeiteintr\u00E4ge");
						}
					}

					//Betriebsdaten senden
					if (ysnInternetverbindung && midlet.elBetriebsdaten.size() > 0) {
						midlet.canvasWait.setMeldung("Betriebsdaten senden...");

						intAnzahlGesendetTotal = 0;
						intAnzahlGesendet = 0;
						for (intIndex = 0; intIndex < midlet.elBetriebsdaten.size(); intIndex++){
							String stringBetriebsdaten = midlet.elBetriebsdaten.getElementAt(intIndex,2);
							if (!"".equals(stringBetriebsdaten)){
								// Operating-data rows go out with bookingWorkOffline; the loop,
								// counting and clearing rules are the same as for attendance rows.
								intStatus = midlet.ServerKommunikation(midlet.constFunktionBetriebsdatenOffline,stringHandynummer+"/"+stringBetriebsdaten);

								if (intStatus == -1) {
									ysnInternetverbindung = false;
								}
								else {
									ysnInternetverbindung = true;

									if (intStatus == 0) {
										midlet.elBetriebsdaten.resetElementAt(intIndex);

										intAnzahlGesendet ++;
										intAnzahlGesendetTotal ++;
									}
								}
							}
							else {
								//Bereits gesendet	
								intAnzahlGesendetTotal ++ ;
							}
						}

						if (ysnInternetverbindung && intAnzahlGesendetTotal == midlet.elBetriebsdaten.size()) {
							midlet.elBetriebsdaten = null;
							midlet.elBetriebsdaten = midlet.new ElementList();
							RecordStore.deleteRecordStore("Betriebsdaten");
						}

						if (intAnzahlGesendet != 0) {
							stringMeldung += ("\n" + "  " + intAnzahlGesendet + " Betriebsdateneintr\u00E4ge");
						}
					}

					// If the summary still ends with the upload heading, nothing was sent, so
					// 'keine' is added under it.
					if (stringMeldung.equals("Folgende Daten wurden mit dem Server synchronisiert:"+"\n"+"Daten zum Server:")) {
						stringMeldung += ("\n" + "  " + "keine");
					}

					//Einstellungen
					if (ysnInternetverbindung) {
						// A successful settings call has already rewritten arrMenue, arrMenueText,
						// arrEinstellungen and their stores inside ServerKommunikation; the flag
						// makes the next switch to the menu rebuild it.
						midlet.canvasWait.setMeldung("Einstellungen vom Server holen...");
						
						intStatus = midlet.ServerKommunikation(midlet.constFunktionEinstellungenSynchronisieren,stringHandynummer);
						if (intStatus == -1) {
							ysnInternetverbindung = false;
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Einstellungen vom Server");
								midlet.boolMenuesSynchronisiert = true;
							}
						}
					}
					
					//Salden
					if (ysnInternetverbindung) {
						// Balances are parsed into the arrays and the 'Salden' store inside
						// ServerKommunikation; the flag makes getFormSalden rebuild its item list
						// on its next call.
						midlet.canvasWait.setMeldung("Salden vom Server holen...");
						
						intStatus = midlet.ServerKommunikation(midlet.constFunktionSaldenSynchronisieren,stringHandynummer);
						if (intStatus == -1) {
							ysnInternetverbindung = false;
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Salden vom Server");
								midlet.boolSaldenSynchronisiert = true;
							}
						}
					}

					//Komponenten
					if (ysnInternetverbindung) {
						// parseComponents runs inside this call and replaces the lookup lists and
						// their stores; a -1 result reloads everything from the stores instead.
						midlet.canvasWait.setMeldung("Daten vom Server holen...");
						
						intStatus = midlet.ServerKommunikation(midlet.constFunktionDatenSynchronisieren,stringHandynummer);
						if (intStatus == -1) {
							ysnInternetverbindung = false;

							midlet.canvasWait.setMeldung("Lokale Daten abrufen");

							midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
							midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
							midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

							midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
							midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
							midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

							midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
							midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
							midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
							midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

							midlet.getLokaleEinstellungen();
							midlet.getLokaleMenues();
							midlet.getLokaleSalden();

							midlet.boolBetriebsdatenSynchronisiert = true;
							midlet.boolSaldenSynchronisiert = true;
							midlet.boolMenuesSynchronisiert = false;

							midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
							midlet.switchDisplayable(null, midlet.getFormMeldung());
						}
						else {
							ysnInternetverbindung = true;
							if (intStatus == 0) {
								stringMeldung += ("\n"+ "\n" +"Daten vom Server:");

								// The summary counts the lists as parseComponents left them: the
								// Kommen and Gehen lists whenever they are non-empty, the seven
								// lookup lists only if their field is enabled in row 1 of
								// arrEinstellungen.
								if (midlet.elMeldungKommen.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMeldungKommen.size() + " Meldearten f\u00FCr Kommen"); }
								if (midlet.elMeldungGehen.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMeldungGehen.size() + " Meldearten f\u00FCr Gehen"); }
								if (midlet.arrEinstellungen[1][0] && midlet.elProjekt.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elProjekt.size() + " Projekte"); }
								if (midlet.arrEinstellungen[1][1] && midlet.elAuftrag.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elAuftrag.size() + " Auftr\u00E4ge"); }
								if (midlet.arrEinstellungen[1][2] && midlet.elAuftragsposition.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elAuftragsposition.size() + " Auftragspositionen"); }
								if (midlet.arrEinstellungen[1][3] && midlet.elKostenstelle.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elKostenstelle.size() + " Kostenstellen"); }
								if (midlet.arrEinstellungen[1][4] && midlet.elMaschine.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elMaschine.size() + " Maschine"); }
								if (midlet.arrEinstellungen[1][5] && midlet.elArbeitsplatz.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elArbeitsplatz.size() + " Arbeitspl\u00E4tze"); }
								if (midlet.arrEinstellungen[1][6] && midlet.elArbeitsgang.size() != 0) {
									stringMeldung += ("\n" + "  " + midlet.elArbeitsgang.size() + " Arbeitsg\u00E4nge"); }

								// The operating-data form is rebuilt with the new lists on its
								// next call, and the filter state is cleared because those lists
								// are unfiltered.
								midlet.boolBetriebsdatenSynchronisiert = true;
								midlet.strVorauswahl = "";
								midlet.strVorauswahlTyp = "";

								if (ysnInternetverbindung) {
									midlet.strMeldungstext = stringMeldung;
									midlet.switchDisplayable(null, midlet.getFormMeldung());
								}
								else {
									midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
									midlet.switchDisplayable(null, midlet.getFormMeldung());
								}

								//Letzten Abglich speichern
								midlet.dateAktuellesDatum = new Date();
								// The last-sync date is stored only after a complete component
								// download. Without a list entry a record is added and its ID kept
								// in brackets; otherwise the record whose ID is in column 1 is
								// overwritten. The summary is already on screen, so an exception
								// here replaces it with the connection message from the outer
								// catch.
								strAktuellesDatum = dateToString(midlet.dateAktuellesDatum.getTime());

								midlet.rStore = RecordStore.openRecordStore ("LetzterAbgleich", true);

								if (midlet.elLetzterAbgleich.size()==0){
									//Neu hinzuf\u00FCgen
									rStoreID = midlet.rStore.addRecord(strAktuellesDatum.getBytes(), 0, strAktuellesDatum.length());

									midlet.elLetzterAbgleich = null;
									midlet.elLetzterAbgleich = midlet.new ElementList(1);
									midlet.elLetzterAbgleich.add(strAktuellesDatum+" ("+rStoreID+")");
								}
								else {
									//Update	
									midlet.rStore.setRecord(Integer.parseInt(midlet.elLetzterAbgleich.getElementAt(0,1)), strAktuellesDatum.getBytes(), 0, strAktuellesDatum.length());

									intKeyAendern = Integer.parseInt(midlet.elLetzterAbgleich.getElementAt(0,1));

									midlet.elLetzterAbgleich = null;
									midlet.elLetzterAbgleich = midlet.new ElementList(1);
									midlet.elLetzterAbgleich.add(strAktuellesDatum+" ("+intKeyAendern+")");
								}

								midlet.rStore.closeRecordStore();
							}
							else {
								// A reachable server that answered the component request with
								// another status also leads to the local reload.
								midlet.canvasWait.setMeldung("Lokale Daten abrufen");

								midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
								midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
								midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

								midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
								midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
								midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

								midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
								midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
								midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
								midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

								midlet.getLokaleEinstellungen();
								midlet.getLokaleMenues();
								midlet.getLokaleSalden();

								midlet.boolBetriebsdatenSynchronisiert = true;
								midlet.boolSaldenSynchronisiert = true;
								midlet.boolMenuesSynchronisiert = false;

								midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
								midlet.switchDisplayable(null, midlet.getFormMeldung());
							}
						}
					}
					else {
						// Reached when settings or balances lost the connection; the lookup lists
						// are then read locally as well.
						midlet.canvasWait.setMeldung("Lokale Daten abrufen");

						midlet.elMeldungKommen = midlet.getLokaleDaten("MeldungKommen",midlet.elMeldungKommen);
						midlet.elMeldungGehen = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungGehen);
						midlet.elMeldungAbsence = midlet.getLokaleDaten("MeldungGehen",midlet.elMeldungAbsence );

						midlet.elProjekt = midlet.getLokaleDaten("Projekt",midlet.elProjekt);
						midlet.elAuftrag = midlet.getLokaleDaten("Auftrag",midlet.elAuftrag);
						midlet.elAuftragsposition = midlet.getLokaleDaten("Auftragsposition",midlet.elAuftragsposition);

						midlet.elKostenstelle = midlet.getLokaleDaten("Kostenstelle",midlet.elKostenstelle);
						midlet.elMaschine = midlet.getLokaleDaten("Maschine",midlet.elMaschine);
						midlet.elArbeitsplatz = midlet.getLokaleDaten("Arbeitsplatz",midlet.elArbeitsplatz);
						midlet.elArbeitsgang = midlet.getLokaleDaten("Arbeitsgang",midlet.elArbeitsgang);

						midlet.getLokaleEinstellungen();
						midlet.getLokaleMenues();
						midlet.getLokaleSalden();

						midlet.boolBetriebsdatenSynchronisiert = true;
						midlet.boolSaldenSynchronisiert = true;
						midlet.boolMenuesSynchronisiert = false;

						midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
						midlet.switchDisplayable(null, midlet.getFormMeldung());
					}
				}
			}
			catch(Exception e){
				// Any exception, for example from a missing phone number or a failing record
				// store, ends the sync with the connection message; lists already replaced stay
				// replaced.
				midlet.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden."+"\n"+"\n"+"Bitte versuchen Sie es sp\u00E4ter nocheinmal.";
				midlet.switchDisplayable(null, midlet.getFormMeldung());
			}
		}
	}

	private int ServerKommunikation( final String strFunktion, final String strFunktionParameter ) {

		String	strURL		= "http://ws.timeservice.example:8180/mobileservice-0.1/";		// Webserver, IP-Adresse ODER Domain-Name der Serverseite + Pfad der Webanwendung

		final StringBuffer 	strInput 		= new StringBuffer ();			// Eingelesene Daten
		HttpConnection		connHTTP 		= null;							// HTTP Verbindungsobjekt 
		InputStream 		streamInput 	= null;     					// Eingabe-Inputstream
		String				strErgebnis		= "";							// Rückgabewert der Server-Anwort
		int					z				= 0;

    	int errorCode 			= -1;
		
		Node		rootXML = null;			//	Wurzelknoten des aktuellen XML-Baums
		
		strErgebnis = "";
		
      	try   {
			// The parameter is appended as it is, with no URL encoding; blanks and brackets have
			// already been replaced by the callers.
			strURL = strURL + strFunktion + "/" + strFunktionParameter;
			
			connHTTP = (HttpConnection) Connector.open (strURL);
		    
			connHTTP.setRequestMethod (HttpConnection.GET);			// HTTP-Methode = "GET"

			streamInput = connHTTP.openInputStream ();				// Daten einlesen

	        // Reads byte by byte and casts each byte to char, so every byte becomes one character:
	        // ASCII is kept, and a multi-byte UTF-8 sequence arrives as several characters between
	        // U+0080 and U+00FF.
	        while ( (z = streamInput.read()) != -1 ) {
				strInput.append ((char) z);
			}
			
			strErgebnis = strInput.toString ();
			
    		// XML analysieren
			if (constFunktionCheckHandynummer.equals (strFunktion)) {
	    		// The six booking functions only need a true result; the three sync functions also
	    		// need their parser to succeed, and those parsers store the data before this
	    		// method returns.
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // validPhoneNumber
			else
			if (constFunktionPersonalzeitOnline.equals (strFunktion)) { 
	    		// Booking answers are only checked for a true result; nothing from their content
	    		// is kept.
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingTimeOnline
			else
			if (constFunktionPersonalzeitOffline.equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingTimeOffline
			else
			if (constFunktionAbsencePlanningOnline.equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // absencePlanningOnline
			else
			if (constFunktionBetriebsdatenOnline.equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingWorkOnline
			else
			if (constFunktionBetriebsdatenOffline.equals (strFunktion)) {
	    		rootXML = parseResult (strErgebnis, rootXML);
	    		if (rootXML != null) {
	    			errorCode = 0;
	    		}
	    		else {
	    			errorCode = 1;
	    		}
			} // bookingWorkOffline
			else
			if (constFunktionEinstellungenSynchronisieren.equals (strFunktion)) {
				// For settings a true result is not enough: parseSettings must also finish without
				// failing to open or close its stores.
				rootXML = parseResult (strErgebnis, rootXML);
				if (rootXML != null) {
					if ( parseSettings (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeGeneralSettings
			else
			if (constFunktionSaldenSynchronisieren.equals (strFunktion)) {	
				rootXML = parseResult (strErgebnis, rootXML);
				if (rootXML != null) {
					if ( parseSalden (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeBalances
			else
			if (constFunktionDatenSynchronisieren.equals (strFunktion)) {
				rootXML = parseResult (strErgebnis, rootXML); 
				if (rootXML != null) {
					if ( parseComponents (rootXML) )
						errorCode = 0;
					else
						errorCode = 1;
				}
				else {
	    			errorCode = 1;
	    		}
			} // synchronizeComponents
			else {
				// A function name not listed above gives 100, which every caller treats like any
				// other non-zero status.
				errorCode = 100;
			}
        	}
    	catch (Exception ex) {
    		// Any failure, including Connector.open or reading, gives -1, which callers treat as
    		// no connection.
    		errorCode = -1;
        }  
		finally {
			try {
				// If the connection was never opened, streamInput is null and close throws, which
				// sets -1 again.
				streamInput.close ();
				} // try
			catch (Exception ec) {
				errorCode = -1;
				}
			try {
				connHTTP.close ();
				} // try
			catch (Exception ec) {
				errorCode = -1;
				}	
			// Rückgabe im finally-Block: auch sonstige Fehler liefern den aktuellen Status
			return errorCode;
			} // finally 
	} // ServerKommunikation

	/**
	 * 	Result aus einem XML-String parsen
	 * 	Prüft den XML-String auf vorhandensein eines Node "result".
	 *  Rückgabe: Wurzelknoten des XML-Baums, wenn result = true;
	 *            null, wenn das XML nicht geparsed wurde, result fehlt oder nicht true ist
	 * 
	 * @param stringXML	zu parsender XML-String
	 * @param node		wird durch den geparsten Wurzelknoten ersetzt
	 * @return			Wurzelknoten oder null
	 */
	public Node parseResult( final String stringXML, Node node ) { 

		// Parses the whole answer and returns the root only if the result element found below
		// yields the characters 'true'. The top-level 'result' is tried first, then the ones below
		// components, generalSettings and balances. Each occurrence array has one entry per path
		// segment, all 1 here; the loops elsewhere raise the last entry to step through repeated
		// elements.
		node = (new Xparse()).parse (stringXML);

		if (node != null) {

			final int[]	occur1 = new int[1];
			final int[]	occur2 = new int[2];
			occur1[0] = 1;
			occur2[0] = 1;
			occur2[1] = 1;
			
			Node resultNode  = null;
			Node resultValue = null;

			resultNode = node.find ("result", occur1);
			if (resultNode == null) {resultNode = node.find ("components/result", occur2);}
			if (resultNode == null) {resultNode = node.find ("generalSettings/result", occur2);}
			if (resultNode == null) {resultNode = node.find ("balances/result", occur2);}

			if (resultNode != null) {

				resultValue = node.findChildElement (resultNode, "result", 1);

				if ( resultValue != null ) {
					
					// Only the exact text 'true' passes; 'True', blanks around the value or a
					// missing text all yield null.
					if (!"true".equals (resultValue.getCharacters ())) {node = null;}
				}
				else node = null;
			}
			else node = null;
		}
		return node;
	}

    public boolean parseSettings(Node node) {

        // Replaces the 'Menues' and 'Einstellungen' stores with the server's settings and updates
        // arrMenue, arrMenueText and arrEinstellungen in the same pass. Errors while reading nodes
        // are ignored per store, so a partial answer still stores what came before the error; only
        // a failing store open or close returns false and shows the connection message.
        boolean boolRetCode = true;
        int intIndex = 0;
        String strDaten = "";
        int rStoreID = 0;
        Node resultType = null;
        Node resultNode = null;
        Node resultDarstellung = null;
        Node resultAnzeige = null;
        Node resultFilterung = null;
        Node resultMenue = null;
        Node resultMenueText = null;
        int[] occur1 = {1};
        int[] occur2 = {1, 1};

        try {

            //Menues
            try {
                //Record-Store bereits vorhanden? Daten loeschen.
    			RecordStore.deleteRecordStore("Menues");
            } catch (Exception ex3) {
            }

            //Menuestatus Record-Store neu anlegen.
            rStore = RecordStore.openRecordStore("Menues", true);
            try {
                occur2[0] = 1;
                occur2[1] = 1;
                resultType = node.find("generalSettings", occur1);

                if (resultType != null) {

                    //menuAttendanceTime
                    if (node.findChildElement(resultType, "menuAttendanceTime", 1) != null) {
                        // Up to 999 occurrences of each element are read; find returns null after
                        // the last, ending the loop. A used entry writes
                        // '<Personalzeit><Menuetext>text', an unused one '<leer>', which
                        // getLokaleMenues ignores. A missing isUsed or description ends the
                        // element's loop without writing its record.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/menuAttendanceTime", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                // The null-safe comparison accepts only the exact text 'true';
                                // anything else hides the entry and clears its text.
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[0] = true;
                                    strDaten += "<Personalzeit>";

                                    resultMenueText = node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[0] = resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[0] = false;
                                    arrMenueText[0] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                        }
                    }

                    //menuWorkingTime
                    if (node.findChildElement(resultType, "menuWorkingTime", 1) != null) {
                        // Same rules for menuWorkingTime: index 1 and the tag '<Betriebsdaten>',
                        // which getLokaleMenues maps back to index 1.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/menuWorkingTime", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[1] = true;
                                    strDaten += "<Betriebsdaten>";

                                    resultMenueText = node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[1] = resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[1] = false;
                                    arrMenueText[1] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                        }
                    }

                    //menuBalances
                    if (node.findChildElement(resultType, "menuBalances", 1) != null) {
                        // Same rules for menuBalances: index 2 and the tag '<Salden>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/menuBalances", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[2] = true;
                                    strDaten += "<Salden>";

                                    resultMenueText = node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[2] = resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[2] = false;
                                    arrMenueText[2] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                        }
                    }

                    //menuSynchronize
                    if (node.findChildElement(resultType, "menuSynchronize", 1) != null) {
                        // Same rules for menuSynchronize: index 3 and the tag
                        // '<Synchronisierung>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/menuSynchronize", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[3] = true;
                                    strDaten += "<Synchronisierung>";

                                    resultMenueText = node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[3] = resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[3] = false;
                                    arrMenueText[3] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                        }
                    }

                    //menuInfo
                    if (node.findChildElement(resultType, "menuInfo", 1) != null) {
                        // Same rules for menuInfo: index 4 and the tag '<Info>'. Entries 5 and 6
                        // get no records from here.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/menuInfo", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "";

                            resultMenue = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultMenue != null) {
                                if ((resultMenue.getCharacters() == null ? "true" == null : resultMenue.getCharacters().equals("true"))) {
                                    arrMenue[4] = true;
                                    strDaten += "<Info>";

                                    resultMenueText = node.findChildElement(resultNode, "description", 1);
                                    if (resultMenueText != null) {
                                        arrMenueText[4] = resultMenueText.getCharacters();
                                        strDaten += "<Menuetext>" + resultMenueText.getCharacters();
                                    } else {
                                        break;
                                    }
                                } else {
                                    strDaten = "<leer>";
                                    arrMenue[4] = false;
                                    arrMenueText[4] = "";
                                }
                            } else {
                                break;
                            }
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                        }
                    }
                }

            } catch (Exception ex) {
            }
            // Closed even when reading failed, so the next block can reuse rStore for the
            // 'Einstellungen' store.
            rStore.closeRecordStore();

            //Einstellungen
            try {
                //Record-Store bereits vorhanden? Daten loeschen.
    			RecordStore.deleteRecordStore("Einstellungen");
            } catch (Exception ex3) {
            }

            //Einstellungen Record-Store neu anlegen.
            rStore = RecordStore.openRecordStore("Einstellungen", true);
            // getLokaleEinstellungen reads the records written below back into arrEinstellungen
            // when the app starts without a sync.
            try {
                occur2[0] = 1;
                occur2[1] = 1;
                resultType = node.find("generalSettings", occur1);
                if (resultType != null) {

                    //P R O J E K T
                    if (node.findChildElement(resultType, "project", 1) != null) {
                        // One record per project element, starting with '<Projekt>' and adding
                        // '<Darstellung>', '<Anzeige>' and '<Filterung>' where showNumber, isUsed
                        // and enterPreselection equal 'true'. Example: false, true, true gives
                        // '<Projekt><Anzeige><Filterung>'. The flags are set as each child is
                        // read, so a missing child ends the loop with earlier flags of this
                        // element already changed.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/project", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Projekt>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][0] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][0] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][0] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][0] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][0] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][0] = false;
                                }
                            } else {
                                break;
                            }

                            // length() equals the byte count here because the record consists only
                            // of ASCII tags.
                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A U F T R A G
                    if (node.findChildElement(resultType, "order", 1) != null) {
                        // Same rules for order elements: column 1 and the tag '<Auftrag>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/order", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Auftrag>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][1] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][1] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][1] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][1] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][1] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][1] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A U F T R A G S P O S I T I O N
                    if (node.findChildElement(resultType, "orderItem", 1) != null) {
                        // Same rules for orderItem elements: column 2 and the tag
                        // '<Auftragsposition>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/orderItem", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Auftragsposition>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][2] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][2] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][2] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][2] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][2] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][2] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //K O S T E N S T E L L E
                    if (node.findChildElement(resultType, "costUnit", 1) != null) {
                        // Same rules for costUnit elements: column 3 and the tag '<Kostenstelle>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/costUnit", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Kostenstelle>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][3] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][3] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][3] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][3] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][3] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][3] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //M A S C H I N E
                    if (node.findChildElement(resultType, "machine", 1) != null) {
                        // Same rules for machine elements: column 4 and the tag '<Maschine>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/machine", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Maschine>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][4] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][4] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][4] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][4] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][4] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][4] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A R B E I T S P L A T Z
                    if (node.findChildElement(resultType, "workPlace", 1) != null) {
                        // Same rules for workPlace elements: column 5 and the tag
                        // '<Arbeitsplatz>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/workPlace", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Arbeitsplatz>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][5] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][5] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][5] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][5] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][5] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][5] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }

                    //A R B E I T S G A N G
                    if (node.findChildElement(resultType, "workprocess", 1) != null) {
                        // Same rules for workprocess elements: column 6 and the tag
                        // '<Arbeitsgang>'.
                        for (intIndex = 1; intIndex < 1000; intIndex++) {
                            occur2[0] = 1;
                            occur2[1] = intIndex;
                            resultNode = node.find("generalSettings/workprocess", occur2);
                            if (resultNode == null) {
                                break;
                            }
                            strDaten = "<Arbeitsgang>";

                            resultDarstellung = node.findChildElement(resultNode, "showNumber", 1);
                            if (resultDarstellung != null) {
                                if ((resultDarstellung.getCharacters() == null ? "true" == null : resultDarstellung.getCharacters().equals("true"))) {
                                    arrEinstellungen[0][6] = true;
                                    strDaten += "<Darstellung>";
                                } else {
                                    arrEinstellungen[0][6] = false;
                                }
                            } else {
                                break;
                            }

                            resultAnzeige = node.findChildElement(resultNode, "isUsed", 1);
                            if (resultAnzeige != null) {
                                if ((resultAnzeige.getCharacters() == null ? "true" == null : resultAnzeige.getCharacters().equals("true"))) {
                                    arrEinstellungen[1][6] = true;
                                    strDaten += "<Anzeige>";
                                } else {
                                    arrEinstellungen[1][6] = false;
                                }
                            } else {
                                break;
                            }

                            resultFilterung = node.findChildElement(resultNode, "enterPreselection", 1);
                            if (resultFilterung != null) {
                                if ((resultFilterung.getCharacters() == null ? "true" == null : resultFilterung.getCharacters().equals("true"))) {
                                    arrEinstellungen[2][6] = true;
                                    strDaten += "<Filterung>";
                                } else {
                                    arrEinstellungen[2][6] = false;
                                }
                            } else {
                                break;
                            }

                            rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.length());
                        }
                    }
                }
            } catch (Exception ex) {
            }
            rStore.closeRecordStore();
        } catch (Exception e) {
            // Reached when a store cannot be deleted-and-opened or closed; the message is shown
            // from this worker thread and the caller turns false into status 1.
            boolRetCode = false;
            strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\n"
                    + "Bitte versuchen Sie es sp\u00e4ter nocheinmal.";
            switchDisplayable(null, getFormMeldung());
        }
        return boolRetCode;
    }

    /**
     * Reads the balances from the parsed response, keeps them in the fields
     * and writes them as records into the record store "Salden".
     */
    public boolean parseSalden(Node node) {
        Node resultType = null;
        Node resultNode = null;
        Node resultSaldo = null;
        Node resultSaldenText = null;
        Node resultSaldenDatum = null;
        Node resultSaldenTitel = null;
        Node resultSaldoVerfuegbar = null;
        int[] occur1 = {1};
        int[] occur2 = {1,1};
        boolean boolRetCode = true;
        int intIndex = 0;
        String strDaten = "";
        int rStoreID = 0;

        try{
            // Unlike getLokaleSalden, nothing is reset first: balances absent from the answer keep
            // their values in the arrays, while the recreated store holds only what this answer
            // contained.
            try{
                RecordStore.deleteRecordStore("Salden");
            }catch(Exception e){}

            rStore = RecordStore.openRecordStore("Salden", true);
            try{
                occur2[0] = 1;
                occur2[1] = 1;
                resultType  = node.find( "balances", occur1 );
                if(resultType != null){
                    if(node.findChildElement(resultType,"dateOfBalances",1) != null){
                        // Each date element overwrites strSaldenDatum and adds one '<Datum>'
                        // record, so with several date elements the last is kept in memory while
                        // all are stored.
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultSaldenDatum = node.find( "balances/dateOfBalances", occur2 );
                            if(resultSaldenDatum == null){
                                break;
                            }
                            else{
                                strDaten = "<Datum>";
                                strSaldenDatum = resultSaldenDatum.getCharacters();
                                strDaten += resultSaldenDatum.getCharacters();
                                rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                            }
                        }
                    }
                    if(node.findChildElement(resultType,"textDateOfBalances",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultSaldenTitel = node.find( "balances/textDateOfBalances", occur2 );
                            if(resultSaldenTitel == null){
                                break;
                            }
                            else{
                                strDaten = "<Titel>";
                                strSaldenTitel = resultSaldenTitel.getCharacters();
                                strDaten += resultSaldenTitel.getCharacters();
                                rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                            }
                        }
                    }
                    if(node.findChildElement(resultType,"balance1",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance1", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo1>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[0] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[0] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[0] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[0] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance2",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance2", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo2>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[1] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[1] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[1] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[1] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                   if(node.findChildElement(resultType,"balance3",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance3", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo3>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[2] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[2] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[2] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[2] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                   if(node.findChildElement(resultType,"balance4",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance4", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo4>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[3] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[3] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[3] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[3] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance5",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance5", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo5>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[4] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[4] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[4] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[4] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance6",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance6", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo6>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[5] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[5] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[5] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[5] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance7",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance7", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo7>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[6] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[6] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[6] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[6] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance8",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance8", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo8>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[7] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[7] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[7] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[7] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                    if(node.findChildElement(resultType,"balance9",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance9", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo9>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[8] = true;
                                        strDaten += "<Verfuegbar>";
                                     }
                                    else{
                                        arrSaldenVerfuegbar[8] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[8] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[8] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                   }
                    if(node.findChildElement(resultType,"balance10",1) != null){
                        for(intIndex = 1; intIndex < 1000; intIndex ++){
                            occur2[0]=1;
                            occur2[1]=intIndex;
                            resultNode = node.find( "balances/balance10", occur2 );
                            if(resultNode == null){
                                break;
                            }
                            else{
                                strDaten = "<Saldo10>";
                                resultSaldoVerfuegbar = node.findChildElement(resultNode,"isUsed",1);
                                if(resultSaldoVerfuegbar == null){
                                    break;
                                }
                                else{
                                    if("true".equals(resultSaldoVerfuegbar.getCharacters())){
                                        arrSaldenVerfuegbar[9] = true;
                                        strDaten += "<Verfuegbar>";
                                    }
                                    else{
                                        arrSaldenVerfuegbar[9] = false;
                                    }
                                }
                                resultSaldo = node.findChildElement(resultNode,"value",1);
                                if(resultSaldo == null){
                                    break;
                                }
                                else{
                                    arrSalden[9] = resultSaldo.getCharacters();
                                    strDaten += resultSaldo.getCharacters();
                                }
                                resultSaldenText = node.findChildElement(resultNode,"description",1);
                                if(resultSaldenText == null){
                                    break;
                                }
                                else{
                                    arrSaldenText[9] = resultSaldenText.getCharacters();
                                    strDaten += "/" + resultSaldenText.getCharacters();
                                    rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
                                }
                            }
                       }
                    }
                }
            }
            catch(Exception e){
            }
            rStore.closeRecordStore();
        
        }
        catch(Exception e){
            boolRetCode = false;
            strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nBitte versuchen Sie es sp\u00e4ter nocheinmal.";
                switchDisplayable(null, getFormMeldung());
        }
        return boolRetCode;
        
    }

	/**
	* Parst die Webservice-Ergebnisse für die Anmeldedialoge und speichert diese in den Recordstore
	* @param node Wurzelknoten der Webservice-Antwort
	* @return boolean Fehler-Code
	*/
	public boolean parseComponents(Node node)
	{
		boolean boolRetCode = true;
		int intIndex = 0;
		String strDaten = "";
		int rStoreID = 0;
		Node resultType = null;
		Node resultNode = null;
		Node resultValue = null;
		Node resultKey = null;
		Node resultDarstellung = null;
		Node resultAnzeige = null;
		Node resultFilterung = null;
		int[] occur1 = { 1 };
		int[] occur2 = { 1, 1 };
		int[] occur3 = { 1, 1, 1 };

		try
		{
			// Mitarbeiter kommt
			elMeldungKommen = null;
			elMeldungKommen = new ElementList();
			try
			{
				// Dropping the store first keeps records from piling up across refreshes. The
				// exception when no store exists yet is ignored on purpose.
				RecordStore.deleteRecordStore("MeldungKommen");
			}
			catch (Exception e) {}
			rStore = RecordStore.openRecordStore("MeldungKommen", true);

			try
			{
				occur2[0] = 1;
				occur2[1] = 1;
				resultType = node.find("components/absences", occur2);
				if (resultType != null && node.findChildElement(resultType, "absence", 1) != null)
				{
					for (intIndex = 1; intIndex < 1000; intIndex++)
					{
						occur3[0] = 1;
						occur3[1] = 1;
						occur3[2] = intIndex;
						resultNode = node.find("components/absences/absence", occur3);
						if (resultNode == null) break;
						
						resultValue = node.findChildElement(resultNode, "description", 1);
						if (resultValue == null) break;
						strDaten = resultValue.getCharacters();

						resultKey = node.findChildElement(resultNode, "number", 1);
						if (resultKey == null) break;

						strDaten += " (" + resultKey.getCharacters() + ")";

						elMeldungKommen.add(strDaten);
						rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
					}
				}
			}
			catch (Exception e) {}
			rStore.closeRecordStore();

			// Mitarbeiter geht
			elMeldungGehen = null;
			elMeldungGehen = new ElementList();
			elMeldungAbsence = null;
			elMeldungAbsence = new ElementList();
			try
			{
				RecordStore.deleteRecordStore("MeldungGehen");
			}
			catch (Exception e) {}
			rStore = RecordStore.openRecordStore("MeldungGehen", true);

			try
			{
				occur2[0] = 1;
				occur2[1] = 1;
				resultType = node.find("components/absences", occur2);
				if (resultType != null && node.findChildElement(resultType, "absence", 1) != null)
				{
					for (intIndex = 1; intIndex < 1000; intIndex++)
					{
						occur3[0] = 1;
						occur3[1] = 1;
						occur3[2] = intIndex;
						resultNode = node.find("components/absences/absence", occur3);
						if (resultNode == null) break;
						
						resultValue = node.findChildElement(resultNode, "description", 1);
						if (resultValue == null) break;
						strDaten = resultValue.getCharacters();

						resultKey = node.findChildElement(resultNode, "number", 1);
						if (resultKey == null) break;

						strDaten += " (" + resultKey.getCharacters() + ")";

						elMeldungGehen.add(strDaten);
						elMeldungAbsence.add(strDaten);
						rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
					}
				}
			}
			catch (Exception e) {}
			rStore.closeRecordStore();

			// Projekt
			if (arrEinstellungen[1][0] == true)
			{
				elProjekt = null;
				elProjekt = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Projekt");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Projekt", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/projects", occur2);
					if (resultType != null && node.findChildElement(resultType, "project", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/projects/project", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elProjekt.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Auftrag
			if (arrEinstellungen[1][1] == true)
			{
				elAuftrag = null;
				elAuftrag = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Auftrag");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Auftrag", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/orders", occur2);
					if (resultType != null && node.findChildElement(resultType, "order", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/orders/order", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elAuftrag.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Auftragsposition
			if (arrEinstellungen[1][2] == true)
			{
				elAuftragsposition = null;
				elAuftragsposition = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Auftragsposition");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Auftragsposition", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/orderItems", occur2);
					if (resultType != null && node.findChildElement(resultType, "orderItem", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/orderItems/orderItem", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elAuftragsposition.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Kostenstelle
			if (arrEinstellungen[1][3] == true)
			{
				elKostenstelle = null;
				elKostenstelle = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Kostenstelle");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Kostenstelle", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/costUnits", occur2);
					if (resultType != null && node.findChildElement(resultType, "costUnit", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/costUnits/costUnit", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elKostenstelle.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Maschine
			if (arrEinstellungen[1][4] == true)
			{
				elMaschine = null;
				elMaschine = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Maschine");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Maschine", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/machines", occur2);
					if (resultType != null && node.findChildElement(resultType, "machine", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/machines/machine", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elMaschine.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Arbeitsplatz
			if (arrEinstellungen[1][5] == true)
			{
				elArbeitsplatz = null;
				elArbeitsplatz = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Arbeitsplatz");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Arbeitsplatz", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/workPlaces", occur2);
					if (resultType != null && node.findChildElement(resultType, "workPlace", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/workPlaces/workPlace", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elArbeitsplatz.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}

			// Arbeitsgang
			if (arrEinstellungen[1][6] == true)
			{
				elArbeitsgang = null;
				elArbeitsgang = new ElementList();
				try
				{
					RecordStore.deleteRecordStore("Arbeitsgang");
				}
				catch (Exception e) {}
				rStore = RecordStore.openRecordStore("Arbeitsgang", true);

				try
				{
					occur2[0] = 1;
					occur2[1] = 1;
					resultType = node.find("components/workprocesses", occur2);
					if (resultType != null && node.findChildElement(resultType, "workprocess", 1) != null)
					{
						for (intIndex = 1; intIndex < 1000; intIndex++)
						{
							occur3[0] = 1;
							occur3[1] = 1;
							occur3[2] = intIndex;
							resultNode = node.find("components/workprocesses/workprocess", occur3);
							if (resultNode == null) break;
							
							resultValue = node.findChildElement(resultNode, "description", 1);
							if (resultValue == null) break;
							strDaten = resultValue.getCharacters();

							resultKey = node.findChildElement(resultNode, "number", 1);
							if (resultKey == null) break;

							strDaten += " (" + resultKey.getCharacters() + ")";

							elArbeitsgang.add(strDaten);
							rStoreID = rStore.addRecord(strDaten.getBytes(), 0, strDaten.getBytes().length);
						}
					}
				}
				catch (Exception e) {}
				rStore.closeRecordStore();
			}
		}
		catch (Exception e)
		{
			boolRetCode = false;
			strMeldungstext = "Es konnte keine " +
							  "Internetverbindung " +
							  "zum Server aufgebaut werden.\n\n" +
							  "Bitte versuchen Sie es später nocheinmal.";
			switchDisplayable(null, getFormMeldung());
		}

		return boolRetCode;
	}

	/**
	* Returns the display for this MIDlet.
	*
	* @return display.
	*/
	public Display getDisplay ()
	{
		return Display.getDisplay(this);
	}

	/**
	* Exits MIDlet.
	*/
	public void exitMIDlet()
	{
		switchDisplayable (null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	* Called when MIDlet is started.
	* Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
	*/
	public void startApp()
	{
		if (midletPaused)
		{
			resumeMIDlet();
		}
		else
		{
			initialize();
			startMIDlet();
		}
		midletPaused = false;
	}

	/**
	* Called when MIDlet is paused.
	*/
	public void pauseApp() {
		midletPaused = true;
	}

	/**
	* Called to signal the MIDlet to terminate.
	*
	* @param unconditional if true, then the MIDlet has to be unconditionally terminated
	* and all resources has to be released.
	*/
	public void destroyApp(boolean unconditional)
	{
		if (canvasWait != null) {
			canvasWait.timer.cancel();
		}
	}
}
