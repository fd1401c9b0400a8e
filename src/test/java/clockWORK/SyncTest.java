/*
 * Checks synchronisation against the TimeService that the Service rule runs for each test: what a
 * known and an unknown number receive and store, loading stored data while the server is down,
 * sending entries kept offline at the next synchronisation, and a restart on a day already
 * synchronised, which must make no request. The last test paints the wait canvas into a Graphics
 * that records each string drawn instead of drawing it.
 */
package clockWORK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

import org.junit.Rule;
import org.junit.Test;

/** Jobs 3 and 4: synchronisation with the time service, and a start on a synchronised day. */
public class SyncTest {

    @Rule
    public Service service = new Service();

    @Test
    public void knownNumberKeepsTheServersDataAndShowsItsMenu() throws Exception {
        Phone phone = Phone.registered("+49 160 7654321");

        String message = phone.message();
        // The message lists what went to the server, nothing on a first synchronisation, then the
        // settings, balances and lists received, such as three reasons for Kommen.
        assertTrue(message, message.startsWith("Folgende Daten wurden mit dem Server synchronisiert:\nDaten zum Server:\n  keine"));
        assertTrue(message, message.contains("Einstellungen vom Server\n\nSalden vom Server\n\nDaten vom Server:\n  3 Meldearten f\u00fcr Kommen"));
        // LetzterAbgleich is written by a worker thread, so awaitRecords polls until it holds
        // today's date in the format of dateToString.
        assertEquals(Arrays.asList(clockWORK_2.dateToString(System.currentTimeMillis())), Phone.awaitRecords("LetzterAbgleich"));
        // Reasons are stored as their description followed by their number in brackets.
        assertEquals(Arrays.asList("Normal (1)", "Praxisbesuch (2)", "Urlaub (4)"), Phone.records("MeldungGehen"));
        assertTrue(Phone.records("Menues").contains("<Info><Menuetext>\u00dcber mich"));
        assertTrue(Phone.records("Salden").contains("<Saldo1><Verfuegbar>4,0/Gleitzeit"));

        phone.press("OK");

        assertEquals(Arrays.asList("Zeiterfassung", "Kontostand", "Abgleich", "\u00dcber mich", "Fehlzeitplanung", "Grenz\u00fcbertritt"), phone.menu());
    }

    @Test
    public void unknownNumberIsRefusedAndOkOpensInfo() {
        Phone phone = Phone.registered("0815 4711");

        // The service answers false for a number not on its staff list, and OK then leads back to
        // Info to enter another.
        assertEquals("Die Handynummer ist unbekannt.\n\nBitte geben Sie eine g\u00fcltige und bekannte Handynummer ein.", phone.message());
        phone.press("OK");
        phone.waitFor("Info");
    }

    @Test
    public void withoutServerTheStoredDataIsLoaded() throws Exception {
        Phone phone = Phone.registered(Phone.KNOWN_NUMBER);
        phone.press("OK");
        // The registration above synchronised while the server was up, so its lists are stored
        // before the port closes.
        service.stop();

        phone.open("Synchronisierung");

        assertEquals(Phone.NO_CONNECTION, phone.message());
        phone.press("OK");
        phone.open("Betriebsdatenerfassung");
        phone.waitFor("Betriebsdatenerfassung");
        // The failed synchronisation leaves the stored lists in use, so the form still offers all
        // three projects.
        assertEquals(Arrays.asList("Neubau Halle S\u00fcd (100)", "Umbau B\u00fcrotrakt (200)", "Wartung Au\u00dfenanlagen (300)"), phone.entries("Projekt"));
    }

    @Test
    public void entriesKeptOfflineAreSentAtTheNextSynchronisation() throws Exception {
        Phone phone = Phone.registered(Phone.KNOWN_NUMBER);
        phone.press("OK");
        service.stop();
        phone.open("Personalzeit");
        phone.waitFor("Personalzeit");
        phone.press("Speichern");
        phone.message();
        phone.press("OK");
        phone.open("Betriebsdatenerfassung");
        phone.waitFor("Betriebsdatenerfassung");
        phone.press("Speichern");
        phone.message();
        phone.press("OK");
        service.start();

        phone.open("Synchronisierung");

        String message = phone.message();
        // Kept entries are counted per store in the Daten zum Server part of the message.
        assertTrue(message, message.contains("Daten zum Server:\n  1 Personalzeiteintr\u00e4ge\n  1 Betriebsdateneintr\u00e4ge"));
        List<String> sent = service.bookings();
        assertEquals(2, sent.size());
        // Kept entries go as Offline calls carrying the time they were kept, time bookings before
        // work bookings.
        assertTrue(sent.get(0), sent.get(0).matches("bookingTimeOffline/01711234567/1/1/[0-9]+/"));
        assertTrue(sent.get(1), sent.get(1).matches("bookingWorkOffline/01711234567/1/100/4711/10/501/0/71/0/[0-9]+/"));
        // Neither store holds a record once its entries were sent.
        assertEquals(0, Phone.records("Personalzeiten").size());
        assertEquals(0, Phone.records("Betriebsdaten").size());
    }

    @Test
    public void aStartOnASynchronisedDayShowsTheMenuWithoutARequest() throws Exception {
        Phone phone = Phone.registered("+49 160 7654321");
        phone.message();
        // Waiting for LetzterAbgleich lets the synchronisation finish, so its requests are in the
        // count taken next.
        Phone.awaitRecords("LetzterAbgleich");
        int requests = service.requests();

        // restart keeps the host and so its record stores; as LetzterAbgleich holds today, menu
        // and balances come from the stores.
        phone = phone.restart();

        assertEquals(Arrays.asList("Zeiterfassung", "Kontostand", "Abgleich", "\u00dcber mich", "Fehlzeitplanung", "Grenz\u00fcbertritt"), phone.menu());
        phone.open("Kontostand");
        Form balances = (Form) phone.waitFor("Stand 17.12.2026");
        assertEquals("Gleitzeit", balances.get(0).getLabel());
        assertEquals(" 4,0", ((StringItem) balances.get(0)).getText());
        // An unchanged count shows the restart made no request at all.
        assertEquals(requests, service.requests());
    }

    @Test
    public void theWaitScreenWrapsALongMessageAtItsBlanks() {
        Phone phone = Phone.start();
        String text = "Es konnte keine Internetverbindung zum Server aufgebaut werden. Bitte versuchen Sie es sp\u00e4ter nocheinmal.";
        final List<String> lines = new ArrayList<String>();
        clockWORK_2.WaitCanvas canvas = phone.midlet.getWaitCanvas();
        canvas.setMeldung(text);

        // Only getFont and drawString are given bodies here: the default font, and each drawn line
        // added to lines.
        canvas.paint(new Graphics() {
            public Font getFont() {
                return Font.getDefaultFont();
            }

            public void drawString(String line, int x, int y, int anchor) {
                lines.add(line);
            }
        });

        // Three or more lines show the text was wrapped, and joining them with blanks giving the
        // text back shows each break fell on a blank, which is dropped.
        assertTrue(lines.toString(), lines.size() >= 3);
        assertEquals(text, String.join(" ", lines));
    }
}
