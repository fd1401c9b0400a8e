package clockWORK;

import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet in MicroEmulator's Headless host as its user does: reads the shown screen,
 * fills its fields and choices, and presses the screen's own commands.
 */
class Phone {

    static final String NO_CONNECTION = "Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nBitte versuchen Sie es sp\u00e4ter nocheinmal.";
    static final String KNOWN_NUMBER = "01711234567";

    final clockWORK_2 midlet;

    private Phone(MIDlet before) {
        long end = System.currentTimeMillis() + 10000;
        MIDlet current = MIDletBridge.getCurrentMIDlet();
        while (!(current instanceof clockWORK_2) || current == before) {
            pause(end, "the MIDlet did not start");
            current = MIDletBridge.getCurrentMIDlet();
        }
        midlet = (clockWORK_2) current;
    }

    /** Starts the MIDlet in a new host with empty record stores. */
    static Phone start() {
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "clockWORK.clockWORK_2"});
        return new Phone(before);
    }

    /** Starts the MIDlet again in the same host, so with the record stores it left. */
    Phone restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return new Phone(midlet);
    }

    /** Starts the MIDlet, enters the number in Info and saves it, which synchronises. */
    static Phone registered(String number) {
        Phone phone = start();
        phone.press("OK");
        phone.waitFor("Info");
        phone.type("Handynummer", number);
        phone.press("Speichern");
        return phone;
    }

    /** A registered and synchronised phone that shows its menu. */
    static Phone atMenu(String number) throws Exception {
        Phone phone = registered(number);
        phone.message();
        awaitRecords("LetzterAbgleich");
        phone.press("OK");
        phone.waitFor("clockWORK mobile");
        return phone;
    }

    Displayable screen() {
        return Display.getDisplay(midlet).getCurrent();
    }

    boolean isRunning() {
        return MIDletBridge.getCurrentMIDlet() == midlet;
    }

    Displayable waitFor(String title) {
        long end = System.currentTimeMillis() + 10000;
        while (screen() == null || !title.equals(screen().getTitle())) {
            pause(end, "screen " + title + " did not show; shown: " + (screen() == null ? null : screen().getTitle()));
        }
        return screen();
    }

    /** The text of the message form, once it shows. */
    String message() {
        Form form = (Form) waitFor("Meldung");
        return ((StringItem) form.get(1)).getText();
    }

    /** Presses the command of that label on the shown screen, once a screen with it shows. */
    void press(String label) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Displayable shown = screen();
            for (Object command : shown == null ? new Vector<Object>() : commands(shown)) {
                if (label.equals(((Command) command).getLabel())) {
                    MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction((Command) command, shown);
                    return;
                }
            }
            pause(end, "no command " + label + " on " + (shown == null ? null : shown.getTitle()));
        }
    }

    private static Vector<?> commands(Displayable shown) {
        try {
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            return (Vector<?>) commands.invoke(shown);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Item item(String label) {
        Form form = (Form) screen();
        for (int i = 0; i < form.size(); i++) {
            if (label.equals(form.get(i).getLabel())) {
                return form.get(i);
            }
        }
        throw new AssertionError("no item " + label + " on " + form.getTitle());
    }

    void type(String label, String text) {
        ((javax.microedition.lcdui.TextField) item(label)).setString(text);
    }

    /** Selects an entry of a choice or of the menu list as the user does, by its text. */
    void choose(String label, String entry) {
        Choice choice = label == null ? (Choice) screen() : (Choice) item(label);
        choice.setSelectedIndex(entries(choice).indexOf(entry), true);
        if (label != null) {
            ((Item) choice).notifyStateChanged();
        }
    }

    /** Opens a menu entry. */
    void open(String entry) {
        waitFor("clockWORK mobile");
        choose(null, entry);
        press("Auswahl");
    }

    static List<String> entries(Choice choice) {
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < choice.size(); i++) {
            entries.add(choice.getString(i));
        }
        return entries;
    }

    List<String> entries(String label) {
        return entries((Choice) item(label));
    }

    /** The entries of the menu, once it shows. */
    List<String> menu() {
        return entries((Choice) waitFor("clockWORK mobile"));
    }

    /** The records of a record store, in the order of their ids; none when it does not exist. */
    static List<String> records(String store) throws Exception {
        List<String> records = new ArrayList<String>();
        for (String name : MIDletBridge.getRecordStoreManager().listRecordStores()) {
            if (store.equals(name)) {
                RecordStore rs = RecordStore.openRecordStore(store, false);
                for (int id = 1; id < rs.getNextRecordID(); id++) {
                    try {
                        records.add(new String(rs.getRecord(id)));
                    } catch (Exception deleted) {
                        // not a record any more
                    }
                }
                rs.closeRecordStore();
            }
        }
        return records;
    }

    /** The records of a store that a worker thread is still writing, once it holds one. */
    static List<String> awaitRecords(String store) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (records(store).isEmpty()) {
            pause(end, "nothing stored in " + store);
        }
        return records(store);
    }

    private static void pause(long end, String failure) {
        if (System.currentTimeMillis() > end) {
            fail(failure);
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
