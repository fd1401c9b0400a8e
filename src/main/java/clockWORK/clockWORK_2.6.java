package clockWORK;
import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet holding the balance form, the input fields and the record store helpers; it is its own
 * command and item state listener.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
    /**
     * Case-insensitive order for record enumerations: two records that differ only in case compare
     * as EQUIVALENT, so their relative order is left to the enumeration.
     */
    private class comparator implements RecordComparator {

//      Sortieren der Recordstores ohne Beachtung der Gross-/Kleinschreibung
        public int compare(byte[] rec1, byte[] rec2) {
            // Bytes are decoded with the platform default encoding, so the sort order follows that
            // decoding.
            String str1 = new String(rec1).toUpperCase();
            String str2 = new String(rec2).toUpperCase();
            int result = str1.compareTo(str2);

            if (result == 0) {
                return RecordComparator.EQUIVALENT;
            } else if (result < 0) {
                return RecordComparator.PRECEDES;
            } else {
                return RecordComparator.FOLLOWS;
            }
        }
    }

//    RecordStore

    private RecordStore rStore;

    /**
     * arrSalden, arrSaldenVerfuegbar and arrSaldenText are parallel arrays read at indexes 0 to 9;
     * each needs at least 10 entries before getFormSalden runs.
     */
    private String[] arrSalden;
    private boolean[] arrSaldenVerfuegbar;
    private String[] arrSaldenText;
    private String strSaldenDatum;
    private String strSaldenTitel;
    /**
     * When true, the next getFormSalden call rebuilds the item list of an existing form; each call
     * resets it to false.
     */
    private boolean boolSaldenSynchronisiert;

//Laufzeit

    private WaitCanvas canvasWait;
    private TextField textPersonalzeitKommentar;

    private TextField textBetriebsdatenKommentar;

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

//Erfassungshilfen

    private DateField dateAbsencePlanningFrom;
    private DateField dateAbsencePlanningTo;
    private DateField dateTimeAdditional;

    /**
     * Returns an initiliazed instance of formSalden component.
     * @return the initialized component instance
     */
    public Form getFormSalden() {
        // First call: builds the form and appends every balance flagged as available. Later calls
        // reuse the form.
        if (formSalden == null) {
            formSalden = new Form("Aktuelle Salden");
            formSalden.addCommand(getBackCommandSalden());
            formSalden.setCommandListener(this);
            // Title precedence: title and date together, then the date after the fixed text, then
            // the title alone, then the fixed text alone.
            if (!(strSaldenTitel == null ? "" == null : strSaldenTitel.equals("")) && !(strSaldenDatum == null ? "" == null : strSaldenDatum.equals(""))) {
                formSalden.setTitle(strSaldenTitel + " " + strSaldenDatum);
            } else if (!(strSaldenDatum == null ? "" == null : strSaldenDatum.equals(""))) {
                formSalden.setTitle("Aktuelle Salden " + strSaldenDatum);
            } else if (!(strSaldenTitel == null ? "" == null : strSaldenTitel.equals(""))) {
                formSalden.setTitle(strSaldenTitel);
            } else {
                formSalden.setTitle("Aktuelle Salden ");
            }

            if (arrSaldenVerfuegbar[0]) {
                formSalden.append(getStringItemSaldo1());
                getStringItemSaldo1().setLabel(arrSaldenText[0]);
                // The leading space keeps the value apart from the label on screen.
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
            // After a sync the form is emptied and items are appended again, so the visible set
            // matches the new availability flags. Without a sync only label and text of the
            // existing items change, and an entry that has just become available is not added.
            if (boolSaldenSynchronisiert) {
//Bekanntes Objekt recyceln
                formSalden.deleteAll();
                // deleteAll removes only items; adding the same Command object again has no
                // effect, so the form never ends up with two back commands.
                formSalden.addCommand(getBackCommandSalden());
                formSalden.setCommandListener(this);
            }

            if (!(strSaldenTitel == null ? "" == null : strSaldenTitel.equals("")) && !(strSaldenDatum == null ? "" == null : strSaldenDatum.equals(""))) {
                formSalden.setTitle(strSaldenTitel + " " + strSaldenDatum);
            } else if (!(strSaldenDatum == null ? "" == null : strSaldenDatum.equals(""))) {
                formSalden.setTitle("Aktuelle Salden " + strSaldenDatum);
            } else if (!(strSaldenTitel == null ? "" == null : strSaldenTitel.equals(""))) {
                formSalden.setTitle(strSaldenTitel);
            } else {
                formSalden.setTitle("Aktuelle Salden ");
            }

            if (arrSaldenVerfuegbar[0]) {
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
            // Reset so that later calls without a new sync keep the current item list.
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
            // This label is replaced by arrSaldenText whenever the item is shown.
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
            // At most 256 characters; content is screened afterwards by checkKommentar.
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
            // NUMERIC limits this comment to digits, unlike the personnel-time comment.
            textBetriebsdatenKommentar = new TextField("Kommentar:", "", 256, TextField.NUMERIC);
        }
        return textBetriebsdatenKommentar;
    }

    /**
     * Returns an initiliazed instance of canvasWait component.
     * @return the initialized component instance
     */
    public WaitCanvas getWaitCanvas() {
        if (canvasWait == null) {
            // Created once; the message is empty until a caller sets one.
            canvasWait = new WaitCanvas(this);
            canvasWait.setMeldung("");
            canvasWait.setCommandListener(this);
            canvasWait.setTitle("Serverkommunikation");
            // Non-full-screen mode keeps the title and the commands visible while waiting.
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
        // Uses the default time zone of the device.
        Calendar c = Calendar.getInstance();

        c.setTime(new Date(date));
        int y = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: month index 2 gives "03".
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);

        // Month and day are padded to two digits, e.g. day 5 gives ".05".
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
        int newHeight = -1;

    	// compute new dimension respecting image aspect
    	if (newHeight == -1) {
    		// Height keeps the aspect ratio: a 200x100 source in a form 176 wide gives 176 * 100 /
    		// 200 = 88.
    		newHeight = (newWidth * srcHeight) / srcWidth;
    	}

    	// new image to draw
    	Image newImage = Image.createImage(newWidth, newHeight);
    	Graphics g = newImage.getGraphics();

        // draw the new image pixel by pixel, taking the nearest source pixel
    	for (int y = 0; y < newHeight; y++) {
    		for (int x = 0; x < newWidth; x++) {
    			// Each pass draws exactly one target pixel; the clip discards the rest of the
    			// source image.
    			g.setClip(x, y, 1, 1);
    			// Nearest source pixel by integer division: with 200 source and 176 target width,
    			// x = 100 takes dx = 113.
    			int dx = x * srcWidth / newWidth;
    			int dy = y * srcHeight / newHeight;
    			// The whole source is shifted so that its pixel (dx, dy) lands on (x, y). This
    			// costs newWidth * newHeight draw calls.
    			g.drawImage(image, x - dx, y - dy,Graphics.LEFT | Graphics.TOP);
    		}
    	}
    	// only immutable images can be added to some forms,
        // make it immutable for item that need immutable images
    	Image immutableImage = Image.createImage(newImage);

        // The mutable buffer is converted because some form items accept only immutable images.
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
        // Each hit rebuilds the whole string; e.g. ("aXbX", "X", "YY") gives "aYYbYY".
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

            // The search continues after the inserted text, so a replacement that contains strOld
            // is not matched again.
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
        // An empty text passes; the first disallowed character ends the check with false.
        int index = -1;
        boolean boolErgebnis = true;
//Prüfe, ob der String nicht zulässige Zeichen enthält
        for (index = 0; index < strKommentar.length(); index++) {
            // Whitelist of permitted characters; anything else, including line breaks, is
            // rejected.
            if ("0123456789abcdefghijklmnopqrstuvwxyz\u00e4\u00fc\u00f6\u00dfABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00dc\u00d6!\u00a7$%&/=?\u00b2\u00b3{[]}*+#~,.-;:_<>@ \u20ac\u00b4`\u00b0\u00d8^|"
                    .indexOf(strKommentar.charAt(index)) == -1) {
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
        // Existing entries are dropped first, so an empty list leaves the box empty without a
        // selection.
        int intIndex = 0;
        String stringAuswahltext = "";
//Alten Listeninhalt entfernen
        itemAuswahlbox.deleteAll();

        if (elDaten.size() != 0) {
            for (intIndex = 0; intIndex < elDaten.size(); intIndex++) {
                stringAuswahltext = elDaten.getElementAt(intIndex, intTypAuswahltext);
                // An empty filter takes all entries; otherwise a case-insensitive substring match
                // decides.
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

            // Only when something matched is the first entry selected, so the user always sees a
            // selection.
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
        // The passed list is never filled; callers must use the returned list.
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
                // No filter, case-insensitive order, no live tracking of later changes.
                RecordEnumeration rEnumeration = rStore.enumerateRecords(null, comp, false);
//Untersuchte Einträge

                while (rEnumeration.hasNextElement()) {
                    int intRecordID = rEnumeration.nextRecordId();
                    byte[] rRecord = rStore.getRecord(intRecordID);

                    if (rRecord != null) {
                        // Surrounding whitespace is removed from each record.
                        elDaten.add(new String(rRecord).trim());
                    }
                }

                // Frees the enumeration's resources before the store is closed.
                rEnumeration.destroy();
            } else {
                // An empty store still yields one placeholder entry, so the choice box is never
                // empty.
                elDaten.add("(keine) (0)");
            }

            rStore.closeRecordStore();
        } catch (Exception e) {
            // Any failure returns an empty list instead of a partly filled one.
            elDaten = null;
            elDaten = new ElementList();
        }

        return elDaten;
    }
}
