/*
 * Checks the first start and the Info form with no Service rule, so nothing answers on the port
 * and a saved number meets Phone.NO_CONNECTION. It covers the prompt for a missing number, the
 * fields of Info, an empty number, the stores a save fills, and a second save.
 */
package clockWORK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Jobs 1 and 2: the first start and the Info form. */
public class StartTest {

    @Test
    public void firstStartAsksForTheNumberAndOkOpensInfo() {
        Phone phone = Phone.start();
        assertTrue(phone.message().startsWith("Ihre Handynummer wurde noch nicht eingetragen."));

        phone.press("OK");

        Form info = (Form) phone.waitFor("Info");
        // A width above zero shows the image was loaded.
        assertTrue(((ImageItem) info.get(0)).getImage().getWidth() > 0);
        assertEquals("(c) 2010 www.vendor.example", ((StringItem) info.get(1)).getText());
        // item throws an AssertionError when no item carries the label, so these calls check that
        // all three fields exist.
        phone.item("Handynummer");
        phone.item("Name");
        phone.item("Firma");
    }

    @Test
    public void savingAnEmptyNumberEndsTheMidletAfterItsMessage() {
        Phone phone = Phone.start();
        phone.press("OK");
        phone.waitFor("Info");
        phone.type("Name", "Erika Muster");

        phone.press("Speichern");

        assertTrue(phone.message().startsWith("Sie haben keine g\u00fcltige Handynummer eingetragen."));
        phone.press("OK");
        // After OK the bridge's current MIDlet is no longer this one, so the MIDlet has ended.
        assertFalse(phone.isRunning());
    }

    @Test
    public void savingANumberKeepsInfoInTheStoresAndWithoutServerSaysSo() throws Exception {
        Phone phone = Phone.start();
        phone.press("OK");
        phone.waitFor("Info");
        // The number is stored exactly as typed, blanks, slash and hyphen included.
        phone.type("Handynummer", "+49 160/765-4321");
        phone.type("Name", "Max M\u00fcller");
        phone.type("Firma", "Bau GmbH");

        phone.press("Speichern");

        assertEquals(Phone.NO_CONNECTION, phone.message());
        assertEquals(Arrays.asList("+49 160/765-4321"), Phone.records("Handynummer"));
        assertEquals(Arrays.asList("Max M\u00fcller"), Phone.records("Name"));
        assertEquals(Arrays.asList("Bau GmbH"), Phone.records("Firma"));
    }

    @Test
    public void aLaterSaveGoesBackToTheMenu() throws Exception {
        Phone phone = Phone.registered("0815 4711");
        // Registering without a server still keeps the number, so after OK the MIDlet goes on to
        // its menu, which open waits for.
        assertEquals(Phone.NO_CONNECTION, phone.message());
        phone.press("OK");
        phone.open("Info");
        phone.waitFor("Info");
        phone.type("Firma", "Bau AG");

        phone.press("Speichern");

        // A later save returns to the menu, and Firma then holds one record with the new text.
        phone.waitFor("clockWORK mobile");
        assertEquals(Arrays.asList("Bau AG"), Phone.records("Firma"));
    }
}
