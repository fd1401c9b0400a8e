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

/**
 * Main MIDlet. It receives command events and item state changes from its own forms.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
    
    private final String constMeldung1;
    private final String constMeldung2;
    private final String constMeldung3;
    private final String constMeldung4;
    private final String constMeldung5;
    private final String constMeldung6;
    private final String constMeldung7;
    private final String constMeldung8;
    private final String constMeldung9;
    private final String constMeldung10;
    private final String constMeldung11;
    private final String constMeldung12;
    private final String constMeldung13;
    private final String constMeldung14;
    private final String constMeldung15;
    private final String constMeldung16;
    private final String constMeldung17;
    
    //Konstanten für ElementListe
    private final int constPositionAuswahltext;
    private final int constPositionSchluessel;
    private final int constPositionGesamttext;
    
    //Konstanten für Positionen in Einstellungen
    private final int intPositionDarstellung;
    private final int intPositionAnzeige;
    private final int intPositionFilterung;
    private final int intPositionPersonalzeit;
    private final int intPositionBetriebsdaten;
    private final int intPositionSalden;
    private final int intPositionSynchronisierung;
    private final int intPositionInfo;
    private final int intPositionAbsencePlanning;
    private final int intPositionAdditional;
    private final int intPositionProjekt;
    private final int intPositionAuftrag;
    private final int intPositionAuftragsposition;
    private final int intPositionKostenstelle;
    private final int intPositionMaschine;
    private final int intPositionArbeitsplatz;
    private final int intPositionArbeitsgang;
    private final int intPositionSaldo1;
    private final int intPositionSaldo2;
    private final int intPositionSaldo3;
    private final int intPositionSaldo4;
    private final int intPositionSaldo5;
    private final int intPositionSaldo6;
    private final int intPositionSaldo7;
    private final int intPositionSaldo8;
    private final int intPositionSaldo9;
    private final int intPositionSaldo10;

    private final String constServerURL;
    private final String constFunktionCheckHandynummer;
    private final String constFunktionDatenSynchronisieren;
    private final String constFunktionEinstellungenSynchronisieren;
    private final String constFunktionSaldenSynchronisieren;
    private final String constFunktionPersonalzeitOnline;
    private final String constFunktionPersonalzeitOffline;
    private final String constFunktionBetriebsdatenOnline;
    private final String constFunktionBetriebsdatenOffline;
    private final String constParameterTrennzeichen;
    private final String constFunktionAbsencePlanningOnline;
    private final String constMeldeArtKommen;
    private final int constMeldeArtKommenSchluessel;
    private final String constMeldeArtGehen;
    private final int constMeldeArtGehenSchluessel;
    private final String constMeldeArtAdditional;
    private final int constMeldeArtAdditionalSchluessel;
    private final String constAuftragBeginn;
    private final int constAuftragBeginnSchluessel;
    private final String constAuftragEnde;
    private final int constAuftragEndeSchluessel;
    private final String constKeineAuswahl;
    private final int constKeinSchluessel;
    private final String constFehlgrundNormal;
    private final String constNormalerString;

    //Globale Variablen
    private boolean midletPaused;
    private RecordStore rStore;
    private String strMeldungstext;
    private java.util.Date dateAktuellesDatum;
    //Kennzeichen um zu prüfen, ob auch alles initialisiert wurde
    private boolean boolInitialisiert;
    //Kennzeichen, um zu prüfen, ob die aktuelle Handynummer eingegeben wurde (Bei der ersten Ausführung der Anwendung)
    private boolean boolInitialeEingabeHandynummer;
    
    //Objekt, um einen Record zu analysieren
    private String strParameter;
    private ElementList elLetzterAbgleich;
    //Kennzeichen um zu prüfen, ob bei CommandAction der Wert in Textfield zurückgesetzt werden
    private boolean boolKommentarZuruecksetzen;
    
    //ElementLists für die Typauswahl
    private ElementList elHandynummer;
    private ElementList elName;
    private ElementList elFirma;
    
    //ElementLists für die Personalzeit und Betriebsdaten
    private ElementList elPersonalzeiten;
    private ElementList elMeldungKommen;
    private ElementList elMeldungGehen;
    private ElementList elMeldungAbsence;
    private ElementList elBetriebsdaten;
    private ElementList elProjekt;
    private ElementList elAuftrag;
    private ElementList elAuftragsposition;
    private ElementList elKostenstelle;
    private ElementList elMaschine;
    private ElementList elArbeitsplatz;
    private ElementList elArbeitsgang;
    //Kennzeichen, um zu prüfen, ob in Betriebsdaten alle Menüs synchronisiert wurden
    private boolean boolBetriebsdatenSynchronisiert;
    
    //Parameterzeichenkette, die optional bei allen Einbuchungen genutzt wird
    private String strParameterKommentar;
    
    //Einstellungen, welche Felder angezeigt/geladen werden sollen
    private boolean[] arrMenue;
    private String[] arrMenueText;
    //Kennzeichen, um den Status der Einstellungen zu speichern
    private boolean boolMenuesSynchronisiert;

    private boolean[][] arrEinstellungen;
    //Strings für den Vorauswahlparameter
    private String strVorauswahlTyp;
    //Merkfeld für letzte Vorauswahl bei allen Typen
    private String strVorauswahl;

    //Einstellungen, welche Salden angezeigt/geladen werden sollen
    private String[] arrSalden;
    private boolean[] arrSaldenVerfuegbar;
    private String[] arrSaldenText;
    private String strSaldenDatum;
    private String strSaldenTitel;
    //Kennzeichen, um festzustellen, ob die Salden synchronisiert wurden
    private boolean boolSaldenSynchronisiert;
    
    //Globale Felder
    private WaitCanvas canvasWait;
    private int intBackColor;
    private int intForeColor;
    private Command backCommandBetriebsdaten;
    private Command backCommandPersonalzeit;
    private Command backCommandAbsencePlanning;
    private Command backCommandAdditional;
    private Command okCommandSpeichernInfo;
    private Command exitCommand;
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
    private Form formInfo;
    private ImageItem imageItemLogoInfo;
    private StringItem stringItem;
    private Spacer spacer;
    private TextField textHandynummer;
    private TextField textName;
    private TextField textFirma;
    private List listMenue;
    private Form formMeldung;
    private ImageItem imageItemLogoMeldung;
    private StringItem stringItemMeldung;
    private Form formVorauswahl;
    private StringItem stringInfoVorauswahl;
    private TextField textVorauswahl;
    private Form formSalden;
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
    private DateField dateAbsencePlanningFrom;
    private DateField dateAbsencePlanningTo;
    private Form formAdditional;
    private DateField dateTimeAdditional;
    private Image imageLogo_gross;
    private SimpleCancellableTask task;
    
    /**
     * Full-screen wait display: a circle with a rotating pair of wedges and an optional
     * word-wrapped message below it. Colours come from the owning MIDlet.
     */
    public static class WaitCanvas extends Canvas {
        int intZaehler;
        int intMaximum;
        private int intInterval;
        private int intBreite;
        private int intHoehe;
        private int intX;
        private int intY;
        private int intRadius;
        private String strMeldung;
        private final clockWORK_2 owner;
        
        public WaitCanvas(final clockWORK_2 owner) {
            this.owner = owner;
            intZaehler = 0;
            intMaximum = 36;
            intInterval = 50;
            //Dreht die Warteanzeige regelmäßig weiter
            TimerTask task = new TimerTask() {
                public void run () {
                    clockWORK_2.WaitCanvas.this.intZaehler++;
                    if (clockWORK_2.WaitCanvas.this.intZaehler >= clockWORK_2.WaitCanvas.this.intMaximum) {
                        clockWORK_2.WaitCanvas.this.intZaehler = 0;
                    }
                    repaint();
                }
            };
            Timer timer = new Timer();
            // Repaints are requested every 50 ms from construction onward, on the Timer thread.
            timer.schedule(task, 0, intInterval);
        }
        
        /**
         * Replaces the message and triggers a repaint. A null message draws only the circle.
         */
        public void setMeldung(String strM) {
            strMeldung = strM;
            repaint();
        }
        
        public void paint (Graphics g) {
            // The timer steps intZaehler through 0..35, so theta moves by -10 degrees per tick. At
            // 50 ms per tick, one full turn takes 36 * 50 = 1800 ms. The negative sign turns the
            // wedges clockwise, because Graphics angles grow counter-clockwise.
            int theta = -(intZaehler * 360 / intMaximum);
            intBreite = getWidth();
            intHoehe = getHeight();
            int viertelWidth = (intBreite - intRadius) / 4;
            int viertelHeight = (intHoehe - intRadius) / 4;
            // Despite its name, intRadius is used as the width and height of the bounding square
            // of the arc, about a quarter of the shorter side.
            intRadius = Math.min(viertelWidth, viertelHeight);
            // Centres the circle horizontally and puts it at one third of the height.
            intX = intBreite / 2 - intRadius / 2;
            intY = intHoehe / 3 - intRadius / 2;
            g.setColor(owner.intBackColor);
            g.fillRect(0, 0, intBreite, intHoehe);
            g.setColor(0x00800000);
            g.drawArc(intX, intY, intRadius, intRadius, 0, 360);
            // Two 90-degree wedges 180 degrees apart (theta+90 and theta+270) form the rotating
            // pair.
            g.fillArc(intX, intY, intRadius, intRadius, theta + 90, 90);
            g.fillArc(intX, intY, intRadius, intRadius, theta + 270, 90);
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
                // The text block starts below the circle. The BOTTOM anchor means y is the bottom
                // edge of each line.
                int y = intHoehe / 2 + intRadius + intRadius / 4;
                //Meldung wortweise auf mehrere Zeilen umbrechen
                for (int ccnt = 0; ccnt < data.length; ccnt++) {
                    char ch = data[ccnt];
                    if (ch == ' ') {
                        // Position of the blank relative to the start of the current line, so it
                        // can index strZeile directly.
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
                    // the last blank and the word in progress moves to the next line.
                    if (lineWidth > width - 20) {
                        g.drawString(strZeile.substring(0, intLastBlank).trim(), intBreite / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
                        // The unfinished word and its width become the start of the new line.
                        strZeile = strWort;
                        lineWidth = wordWidth;
                        y += fontHeight;
                        intOffsetBlank = intLastBlank;
                        intLastBlank = 0;
                        wordWidth = 0;
                        strWort = "";
                    }
                }
                // Draw whatever is left after the last wrap.
                if (!strZeile.equals("")) {
                    g.drawString(strZeile.trim(), intBreite / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
                }
            }
        }
    }
    
    /**
     * Growable list of rows [Auswahltext, Schlüssel, Gesamttext], filled from strings of the form
     * "Text (Schlüssel)".
     */
    private class ElementList {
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
            // Every initial row is filled with empty strings so unused slots never hold null.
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
            // Capacity doubles when full, so with the default size it grows 5, 10, 20. Rows are
            // copied by reference. New rows start with null fields rather than "".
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
            // Search from the end so that only the trailing bracket pair is taken as the key.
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
            // Index 0 doubles as "not found", so a string whose bracket sits at position 0 also
            // falls back to storing the whole text. If the last ")" comes before the last "(", the
            // substring in the else branch throws StringIndexOutOfBoundsException.
            if (intBeginnKlammer == 0 || intEndeKlammer == 0) {
                //Normalerweise sollte die Zeichenkette immer Klammern enthalten, für den Fall, dass nicht, wird hier eine Auffanglösung programmiert
                //-> Auswahltext und Gesamttext erhalten die ganze Zeichenkette, der Schlüssel bleibt leer
                stringAuswahltext = newElement;
                stringSchluessel = "";
            } else {
                // Example: "Urlaub (12)" gives Auswahltext "Urlaub", Schlüssel "12" and Gesamttext
                // "Urlaub (12)". "Projekt (A) (7)" gives "Projekt (A)" and "7", because only the
                // last bracket pair counts.
                stringAuswahltext = newElement.substring(0, intBeginnKlammer).trim();
                stringSchluessel = newElement.substring(intBeginnKlammer + 1, intEndeKlammer);
            }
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
            // Only positions below size() are valid, not the whole capacity. The art index must be
            // 0 (Auswahltext), 1 (Schlüssel) or 2 (Gesamttext).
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
            if (position < 0 || position >= lastElement) {
                throw new ArrayIndexOutOfBoundsException("Die Liste hat maximal " + lastElement + " Element(e)."); 
            } else {
                // Blanks the row but keeps it counted, so size() is unchanged and the slot stays
                // addressable.
                list[position][0] = "";
                list[position][1] = "";
                list[position][2] = "";
            }
        }
        
        /*
        Returns the number of elements in the list. 
         */
        public final int size() {
            return lastElement;
        }
        
        /*
        Returns the Schluessel of the Element as an Integer. 
        */
        public final int getSchlusselFromAuswahltext(String arrayItem) {
            int intSchluessel = 0;
            // This scans the whole capacity, not just size(). Unused slots hold "" (initial rows)
            // or null (rows added by growth), so searching for "" or null can match a slot that
            // was never filled.
            for (int intIndex = 0; intIndex < list.length; intIndex++) {
                if (list[intIndex][0] == null ? arrayItem == null : list[intIndex][0].equals(arrayItem)) {
                    // The Schlüssel must be a decimal integer. An entry stored through the
                    // fallback has an empty key, and parseInt then throws NumberFormatException.
                    intSchluessel = Integer.parseInt(list[intIndex][1]);
                    break;
                }
            }
            // Returns 0 when no entry matches, which looks the same as a real key of "0".
            return intSchluessel;
        }
        
        /*
        Returns the Schluessel of the Element as an Integer. 
        */
        public final int getSchlusselFromGesamttext(String arrayItem) {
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
     * Sorts record store entries alphabetically by their text content.
     */
    private class comparator implements RecordComparator {
        public comparator(){
        }
        
        public int compare(byte[] record1, byte[] record2){
            // Records are decoded with the platform default encoding and compared in upper case,
            // so ordering ignores letter case.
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
     * When the Kommen/Gehen type changes, rebuilds the list of message types for that direction
     * and preselects "Normal".
     */
    public void itemStateChanged(Item item) {
        int intIndex = 0; //Hilfsvariable
        if (item == getChoiceArt()) {
            // Cleared first so entries from the previously selected type never remain.
            getChoiceMeldung().deleteAll();
            // Matches the displayed text literally. Any selection other than "Kommen" loads the
            // Gehen list, and an empty list leaves choiceMeldung empty.
            if (getChoiceArt().getString(getChoiceArt().getSelectedIndex()).equals("Kommen")) {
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
            // If no entry reads "Normal", the ChoiceGroup keeps its default selection.
            for (intIndex = 0; intIndex < getChoiceMeldung().size(); intIndex++) {
                if (getChoiceMeldung().getString(intIndex).equals("Normal")) {
                    getChoiceMeldung().setSelectedIndex(intIndex, true);
                    break;
                }
            }
        }
        if (item == getChoiceAbsence()) {
        }
    }
}
