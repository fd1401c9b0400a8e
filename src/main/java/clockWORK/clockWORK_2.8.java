package clockWORK;
import java.util.Date;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/*
 * Worker threads that send time entries, absence planning entries, border crossings and
 * operating data to the server. If no connection can be made, time entries, border crossings
 * and operating data are kept in a local record store instead.
 */
public class clockWORK_2 extends MIDlet implements CommandListener, ItemStateListener {
    /**
     * Each save assigns this field, opens the store, adds one record and closes it again, so the
     * field only ever refers to the most recently used store.
     */
    private RecordStore rStore;
    private String strMeldungstext;
    /**
     * This is set just before a local save and holds the time of that save in milliseconds.
     */
    private Date dateAktuellesDatum;
    private String strParameter;
    /**
     * Element (0, 0) holds the phone number that is sent with every entry.
     */
    private ElementList elHandynummer;
    private ElementList elPersonalzeiten;
    private ElementList elBetriebsdaten;
    private String strParameterKommentar;
    /**
     * Workers write their progress text here once the wait screen is shown.
     */
    private WaitCanvas canvasWait;

    /**
     * Sends a time entry as "bookingTimeOnline". If the server cannot be reached or does not
     * return 0, the entry is kept in elPersonalzeiten and in the "Personalzeiten" record store,
     * and a message is shown. Otherwise the menu is shown.
     */
    static class speichernPersonalzeiteintrag extends Thread {

        private final clockWORK_2 clockWORK;

        public speichernPersonalzeiteintrag(clockWORK_2 p_clockWORK) {

            clockWORK = p_clockWORK;
            // The worker runs on a new Thread that wraps this object, so constructing it is enough
            // to start the work. Calling start() on the instance as well would run the save a
            // second time.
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

                    // The wait screen is shown before the blocking server call so that the user
                    // sees progress while it runs.
                    clockWORK.switchDisplayable(null, clockWORK.getWaitCanvas());

                    clockWORK.canvasWait.setMeldung("Personalzeiteintrag speichern...");

                    stringHandynummer = (clockWORK.elHandynummer.getElementAt(0, 0));

                    // The number is stripped of spaces, "/", "-" and ":" and then "+" becomes
                    // "00". For example, "+12 345/67-8" becomes "0012345678".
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

                    // The payload is phone number, parameter and comment joined by "/". None of
                    // the parts is escaped, so a "/" inside one of them reads as a field
                    // separator.
                    intStatus = clockWORK.ServerKommunikation("bookingTimeOnline",
                            stringHandynummer + "/"
                            + clockWORK.strParameter + "/"
                            + clockWORK.strParameterKommentar);

                    // -1 from ServerKommunikation means no connection could be made. Any other
                    // value means the server answered.
                    if (intStatus == -1) {

                        ysnInternetverbindung = false;

                    } else {

                        ysnInternetverbindung = true;

                    }

                    if (ysnInternetverbindung) {

                        // Only status 0 counts as accepted. Any other value that is not -1 takes
                        // the same local-storage path as a missing connection.
                        if (intStatus == 0) {

                            clockWORK.switchDisplayable(null, clockWORK.getListMenue());

                        } else {

                            // speichere zur Weiterverarbeitung

                            clockWORK.dateAktuellesDatum = new Date();

                            // The same timestamp goes into both the in-memory list and the record,
                            // so the two copies match. For example, parameter "A1", time 1000 and
                            // comment "x" give "A1/1000/x". The phone number is left out of the
                            // local copy.
                            clockWORK.elPersonalzeiten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                // Passing true creates the "Personalzeiten" store on first use.
                                // The store is closed again after each record, so nothing stays
                                // open between saves.
                                clockWORK.rStore = RecordStore.openRecordStore(
                                        "Personalzeiten", true);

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

                            clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                            // The message names a missing connection even when the server answered
                            // with a status other than 0.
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
                                    + clockWORK.strParameterKommentar).length());

                            clockWORK.rStore.closeRecordStore();

                        } catch (Exception ee) {
                        }

                        clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                        clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());
                    }

                } catch (Exception e) {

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
                                + clockWORK.strParameterKommentar).length());

                        clockWORK.rStore.closeRecordStore();

                    } catch (Exception ee) {
                    }

                    clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                    clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

                }

            } catch (Exception e) {

                clockWORK.strMeldungstext = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.";

                clockWORK.switchDisplayable(null, clockWORK.getFormMeldung());

            }
        }
    }

    /**
     * Sends an absence planning entry as "absencePlanningOnline". This worker keeps no local copy:
     * on any status other than 0, and on any exception, only the message form is shown.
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

                    // The payload has the same phone/parameter/comment layout as the time entry.
                    // It is the action name that tells the two apart.
                    intStatus = clockWORK.ServerKommunikation("absencePlanningOnline",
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
     * Sends a border crossing as "bookingTimeOffline". A failed send stores "parameter/comment"
     * without a timestamp in elPersonalzeiten and in the "Personalzeiten" record store, so these
     * records sit beside time entries that do carry one.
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

                    // The text contains "ü" as a Unicode escape.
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

                    intStatus = clockWORK.ServerKommunikation("bookingTimeOffline",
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

                            // Unlike a time entry, this local copy has only two fields. For
                            // example, parameter "A1" and comment "x" give "A1/x".
                            clockWORK.elPersonalzeiten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                // This is the same store as for time entries. Whatever reads it
                                // back has to cope with both the two-field and the three-field
                                // layout.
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

    /**
     * Sends operating data as "bookingWorkOnline". A failed send keeps the entry in
     * elBetriebsdaten and in the "Betriebsdaten" record store, in the same
     * "parameter/time/comment" layout that time entries use.
     */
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

                    intStatus = clockWORK.ServerKommunikation("bookingWorkOnline",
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

                            // The timestamp taken just above is shared by the list entry and the
                            // record written below.
                            clockWORK.elBetriebsdaten.add(
                                    clockWORK.strParameter + "/"
                                    + clockWORK.dateAktuellesDatum.getTime() + "/"
                                    + clockWORK.strParameterKommentar);

                            // neu anlegen

                            try {

                                // Operating data goes to its own store, which is created on first
                                // use, and never into "Personalzeiten".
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
}
