/*
 * Drives the help window through its display calls on the event thread and reads back its text
 * area. A known type sets the window title and the text, and a message given with it goes before
 * the help text with a blank line between. An unknown type falls back to a generic title and text.
 * Some types carry a Configuration Help button that opens a further help window, and that button
 * is gone once a type without it is shown in the same window.
 */
package mimenex;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Button;
import java.awt.TextArea;

import org.junit.After;
import org.junit.Test;

public class QbHelpTest {
    QbHelp help = new QbHelp(QbHelp.FATAL);   // as main makes it

    @After
    public void close() throws Throwable {
        closeAll();
    }

    String text() {
        return find(help, TextArea.class).getText();
    }

    @Test
    public void displayATypeWithAndWithoutAMessage() throws Throwable {
        on(() -> help.display(QbHelp.COLORPICKER));
        assertSame(help, frame("Qbic Color Picker Help"));
        assertTrue(text().startsWith("This is the Qbic Color Picker.  To select a query color:\n"));

        on(() -> help.display(QbHelp.COLORPICKER, " bad value"));
        assertTrue(text().startsWith(" bad value\n\nThis is the Qbic Color Picker."));
    }

    @Test
    public void anUnknownTypeGivesTheGenericHelp() throws Throwable {
        on(() -> help.display(14));
        assertEquals("Unknown help call", help.getTitle());
        assertEquals("This is generic help and is of no real use\n", text());
    }

    @Test
    public void configurationHelpButtonOpensItsWindow() throws Throwable {
        String[] opens = {"Qbic Configuration File Help", "Qbic Configuration File Help",
                          "Qbic Make Catalog Configuration Help"};
        int[] types = {QbHelp.COMMANDLINE, QbHelp.QUERY_SPEC, QbHelp.MAKE_CAT_USAGE};
        for (int i = 0; i < types.length; i++) {
            // A local copy is needed because the lambda can capture only effectively final
            // variables, and i changes on each pass.
            int type = types[i];
            on(() -> {
                help.display(type);
                press(button(help, "Configuration Help"));
            });
            assertNotNull(opens[i], frame(opens[i]));
        }
        // a type without the button, shown in the same window, drops it
        on(() -> help.display(QbHelp.COLORPICKER));
        assertNull(find(help, Button.class));
    }
}
