/*
 * Runs the MIDlet's menu and booking screens end to end through Phone, against the TimeService
 * that the Service rule starts for each test and that appends each booking it accepts to a file as
 * function/number/parameters. Every test starts from Phone.atMenu, which registers a number, waits
 * until the first synchronisation has stored LetzterAbgleich and dismisses its message, so the
 * screens are built from what the server sent for that number. Tests that call service.stop()
 * after reaching the menu check the offline path: the message names what was kept, and
 * Phone.records shows it in the record store.
 */
package clockWORK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Rule;
import org.junit.Test;

/** Jobs 5 to 11: the menu and its screens, each against the time service stand-in. */
public class BookingTest {

    /**
     * The server accepts bookings only for numbers on its staff list, and this number appears
     * literally in each expected booking line, so whole lines can be compared.
     */
    private static final String NUMBER = Phone.KNOWN_NUMBER;

    /**
     * A new server and no bookings file for each test, so service.bookings() holds only what that
     * test sent.
     */
    @Rule
    public Service service = new Service();

    @Test
    public void menuFollowsTheSettingsAndOpensEachScreen() throws Exception {
        // This number's settings give the menu other labels than NUMBER's, which the other tests
        // open as Personalzeit, Salden and Synchronisierung, so the labels depend on the
        // registered number.
        Phone phone = Phone.atMenu("+49 160 7654321");
        assertEquals(Arrays.asList("Zeiterfassung", "Kontostand", "Abgleich", "\u00dcber mich", "Fehlzeitplanung", "Grenz\u00fcbertritt"), phone.menu());

        // Each pair is a menu entry and the title of the screen it opens; the title need not match
        // the entry, as Über mich opening Info shows.
        String[][] screens = {{"Zeiterfassung", "Personalzeit"}, {"Kontostand", "Stand 17.12.2026"}, {"\u00dcber mich", "Info"}, {"Fehlzeitplanung", "Fehlzeitplanung"},
            {"Grenz\u00fcbertritt", "Grenz\u00fcbertritt"}};
        for (String[] screen : screens) {
            // open waits for the menu, so Zurück must have brought it back before the next pair.
            phone.open(screen[0]);
            phone.waitFor(screen[1]);
            phone.press("Zur\u00fcck");
        }
        // Abgleich is outside the loop because it shows the Meldung form with the synchronisation
        // result instead of a screen of its own, and that form is left with OK.
        phone.open("Abgleich");
        assertTrue(phone.message().startsWith("Folgende Daten wurden mit dem Server synchronisiert:"));
        phone.press("OK");

        phone.waitFor("clockWORK mobile");
        // Schließen on the menu ends the MIDlet, so the bridge's current MIDlet is no longer this
        // one.
        phone.press("Schlie\u00dfen");
        assertFalse(phone.isRunning());
    }

    @Test
    public void personalzeitSendsTheBookingOnline() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Personalzeit");
        phone.waitFor("Personalzeit");

        // Gehen goes to the server as Art 2; an untouched Art sends 1, as the kept record in the
        // next test shows.
        phone.choose("Art", "Gehen");

        assertEquals(Arrays.asList("Normal", "Praxisbesuch", "Schulung", "Urlaub", "Ruhetag"), phone.entries("Meldung"));
        ChoiceGroup reasons = (ChoiceGroup) phone.item("Meldung");
        // Normal is preselected, so another reason must be chosen explicitly.
        assertEquals("Normal", reasons.getString(reasons.getSelectedIndex()));
        phone.choose("Meldung", "Praxisbesuch");
        phone.type("Kommentar:", "Praxis Dr. Weber (Knie)");
        phone.press("Speichern");

        phone.waitFor("clockWORK mobile");
        // Worked line: Art 2 for Gehen, reason 2 for Praxisbesuch (its number, as SyncTest's
        // MeldungGehen store lists it), then the comment with each blank sent as %20 and its round
        // brackets turned into square ones.
        assertEquals(Arrays.asList("bookingTimeOnline/" + NUMBER + "/2/2/Praxis%20Dr.%20Weber%20[Knie]"), service.bookings());
    }

    @Test
    public void personalzeitWithoutServerIsKeptInTheStore() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        // Stopping after atMenu leaves registration and menu intact, so only the save meets a
        // closed port.
        service.stop();
        phone.open("Personalzeit");
        phone.waitFor("Personalzeit");
        phone.type("Kommentar:", "B\u00fcro");
        phone.press("Speichern");

        assertEquals("Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Personalzeiteintrag wurde daher lokal gespeichert.", phone.message());
        List<String> kept = Phone.records("Personalzeiten");
        assertEquals(1, kept.size());
        // The record holds what later follows the number in a bookingTimeOffline call: Art 1 and
        // reason 1 as left untouched, a clock-dependent time in milliseconds, hence [0-9]+, and
        // the comment unencoded.
        assertTrue(kept.get(0), kept.get(0).matches("1/1/[0-9]+/B\u00fcro"));
    }

    @Test
    public void commentWithAnApostropheIsRefusedAndKept() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Personalzeit");
        phone.waitFor("Personalzeit");
        phone.type("Kommentar:", "Peter's Auto");
        phone.press("Speichern");

        assertTrue(phone.message().startsWith("Sie haben beim Kommentar ein oder mehrere ung\u00fcltige Zeichen verwendet."));
        phone.press("OK");

        // OK returns to the Personalzeit form rather than the menu, with the refused text still
        // there to correct; the empty bookings list shows no request was made.
        phone.waitFor("Personalzeit");
        assertEquals("Peter's Auto", ((TextField) phone.item("Kommentar:")).getString());
        assertEquals(0, service.bookings().size());
    }

    @Test
    public void betriebsdatenSendsTheNumberOfEachShownField() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Betriebsdatenerfassung");
        Form form = (Form) phone.waitFor("Betriebsdatenerfassung");
        assertEquals(7, form.size());
        assertEquals(Arrays.asList("Vorbereitung", "Ausf\u00fchrung", "Abnahme"), phone.entries("Auftragsposition"));

        // Choices are matched by their shown text, so the number in brackets is part of the entry.
        phone.choose("Auftrag", "Dach decken (4712)");
        phone.choose("Kostenstelle", "Werkstatt");
        phone.choose("Arbeitsplatz", "Au\u00dfenlager");
        phone.type("Kommentar:", "42");
        phone.press("Speichern");

        phone.waitFor("clockWORK mobile");
        // Parameters follow the service's field order project, order, order item, cost unit,
        // machine, work place, workprocess: Art 1, project 100 preselected, order 4712 chosen,
        // item 10, cost unit 502 and work place 72 chosen where the defaults send 501 and 71,
        // machine and workprocess 0, which the service accepts without a lookup, then comment 42.
        assertEquals(Arrays.asList("bookingWorkOnline/" + NUMBER + "/1/100/4712/10/502/0/72/0/42"), service.bookings());
    }

    @Test
    public void betriebsdatenWithoutServerIsKeptInTheStore() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        service.stop();
        phone.open("Betriebsdatenerfassung");
        phone.waitFor("Betriebsdatenerfassung");
        phone.choose("Art", "Auftragsende");
        phone.press("Speichern");

        assertEquals("Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Betriebsdatensatz wurde daher lokal gespeichert.", phone.message());
        List<String> kept = Phone.records("Betriebsdaten");
        assertEquals(1, kept.size());
        // Auftragsende is kept as Art 2, followed by the seven preselected field numbers, the time
        // in milliseconds and an empty comment after the last slash.
        assertTrue(kept.get(0), kept.get(0).matches("2/100/4711/10/501/0/71/0/[0-9]+/"));
    }

    @Test
    public void filterNarrowsTheListAndAnEmptyTextShowsAllAgain() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Betriebsdatenerfassung");
        phone.waitFor("Betriebsdatenerfassung");

        phone.press("Filter Projekt");
        phone.waitFor("Filterung f\u00fcr Projekt");
        // bÜRO still matches Umbau Bürotrakt, so the filter ignores case, umlauts included, and
        // matches inside the description.
        phone.type("Filter:", "b\u00dcRO");
        phone.press("\u00dcbernehmen");

        phone.waitFor("Betriebsdatenerfassung");
        assertEquals(Arrays.asList("Umbau B\u00fcrotrakt (200)"), phone.entries("Projekt"));
        phone.press("Speichern");
        phone.waitFor("clockWORK mobile");
        // The filtered list's only entry is selected, so project 200 is sent instead of the
        // default 100.
        assertEquals(Arrays.asList("bookingWorkOnline/" + NUMBER + "/1/200/4711/10/501/0/71/0/"), service.bookings());

        phone.open("Betriebsdatenerfassung");
        phone.waitFor("Betriebsdatenerfassung");
        phone.press("Filter Projekt");
        phone.waitFor("Filterung f\u00fcr Projekt");
        // An empty filter text brings back all three projects.
        phone.type("Filter:", "");
        phone.press("\u00dcbernehmen");

        phone.waitFor("Betriebsdatenerfassung");
        assertEquals(3, phone.entries("Projekt").size());

        phone.press("Filter Projekt");
        phone.waitFor("Filterung f\u00fcr Projekt");
        // A filter matching nothing leaves the choice empty, and saving then sends 0 as the
        // project, as the second booking line shows.
        phone.type("Filter:", "Garage");
        phone.press("\u00dcbernehmen");

        phone.waitFor("Betriebsdatenerfassung");
        assertTrue(phone.entries("Projekt").isEmpty());
        phone.press("Speichern");
        phone.waitFor("clockWORK mobile");
        assertEquals("bookingWorkOnline/" + NUMBER + "/1/0/4711/10/501/0/71/0/", service.bookings().get(1));
    }

    @Test
    public void saldenShowTheBalancesInUse() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Salden");

        Form form = (Form) phone.waitFor("Salden vom 17.12.2026");
        assertEquals(3, form.size());
        // Each balance is a StringItem labelled with its description, its value kept with the
        // leading blank and comma decimals.
        String[][] shown = {{"Gleitzeit", " 12,50"}, {"Resturlaub", " 21,0"}, {"Zeitausgleich \u00dcbertrag", " -1,25"}};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], form.get(i).getLabel());
            assertEquals(shown[i][1], ((StringItem) form.get(i)).getText());
        }
    }

    @Test
    public void absencePlanningSendsDatesAndReason() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Fehlzeitplanung");
        Form form = (Form) phone.waitFor("Fehlzeitplanung");
        assertEquals(Arrays.asList("Praxisbesuch", "Schulung", "Urlaub", "Ruhetag"), phone.entries("Fehlgrund"));
        Date from = new Date(1798761600000L);
        // Two fixed instants with to after from, since the service accepts an absence only when
        // from is not later than to.
        Date to = new Date(1799020800000L);
        ((DateField) form.get(0)).setDate(from);
        // Only the from date is set at first, so the save reports the Bis-Datum as invalid.
        phone.choose("Fehlgrund", "Urlaub");
        phone.press("Speichern");

        assertEquals("Sie haben ein ung\u00fcltiges Bis-Datum eingegeben.", phone.message());
        phone.press("OK");
        // OK brings back the same form with from still set, so setting to is enough for the next
        // save.
        phone.waitFor("Fehlzeitplanung");
        ((DateField) form.get(1)).setDate(to);
        phone.press("Speichern");

        phone.waitFor("clockWORK mobile");
        // Both dates go as milliseconds, then 4 for Urlaub and an empty last segment.
        assertEquals(Arrays.asList("absencePlanningOnline/" + NUMBER + "/" + from.getTime() + "/" + to.getTime() + "/4/"), service.bookings());
    }

    @Test
    public void borderCrossingIsSent() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        phone.open("Grenz\u00fcbertritt");
        Form form = (Form) phone.waitFor("Grenz\u00fcbertritt");
        Date crossed = new Date(1798790400000L);
        ((DateField) form.get(0)).setDate(crossed);
        phone.press("Speichern");

        phone.waitFor("clockWORK mobile");
        // Even online the crossing goes as bookingTimeOffline, with Art 9, the literal null where
        // a reason would stand and the date in milliseconds.
        assertEquals(Arrays.asList("bookingTimeOffline/" + NUMBER + "/9/null/" + crossed.getTime() + "/"), service.bookings());
    }

    @Test
    public void borderCrossingWithoutServerIsKeptAndSentLater() throws Exception {
        Phone phone = Phone.atMenu(NUMBER);
        service.stop();
        phone.open("Grenz\u00fcbertritt");
        Form form = (Form) phone.waitFor("Grenz\u00fcbertritt");
        Date crossed = new Date(1798790400000L);
        ((DateField) form.get(0)).setDate(crossed);
        phone.press("Speichern");

        assertEquals("Es konnte keine Internetverbindung zum Server aufgebaut werden.\n\nDer Grenz\u00fcbertritt wurde daher lokal gespeichert.", phone.message());
        // The crossing is kept in Personalzeiten, the store of time bookings, with the segments
        // that follow the number in the booking.
        assertEquals(Arrays.asList("9/null/" + crossed.getTime() + "/"), Phone.records("Personalzeiten"));
        phone.press("OK");
        // start() binds port 8180 again; Synchronisierung sends the kept record, and message()
        // waits for the Meldung form before the bookings file is read.
        service.start();
        phone.open("Synchronisierung");
        phone.message();

        assertEquals(Arrays.asList("bookingTimeOffline/" + NUMBER + "/9/null/" + crossed.getTime() + "/"), service.bookings());
    }
}
