/*
 * Checks the error popup. A warning opens a window titled Qbic Error Report with Close and Exit
 * Java buttons, and a second warning replaces the shown message rather than adding to it. Close
 * both hides and disposes the window.
 */
package mimenex;

import static org.junit.Assert.*;
import static testkit.Ui.*;

import java.awt.Label;

import org.junit.After;
import org.junit.Test;

public class QbErrorPopTest {
    QbErrorPop pop;

    @After
    public void close() throws Throwable {
        closeAll();
    }

    /**
     * Takes the first label at or under each of the popup's direct children and ends each one's
     * text with |, so a single message reads first|.
     */
    String messages() {
        String s = "";
        for (java.awt.Component c : pop.getComponents())
            if (find(c, Label.class) != null) s += find(c, Label.class).getText() + "|";
        return s;
    }

    @Test
    public void aWarningShowsTheNewMessageAndCloseGoesOn() throws Throwable {
        on(() -> (pop = new QbErrorPop()).display("first", QbErrorPop.WARNING));
        assertSame(pop, frame("Qbic Error Report"));
        assertEquals("first|", messages());
        assertNotNull(button(pop, "Close"));
        assertNotNull(button(pop, "Exit Java"));

        on(() -> pop.display("second", QbErrorPop.WARNING));
        assertEquals("second|", messages());

        on(() -> press(button(pop, "Close")));
        assertFalse(pop.isShowing());
        assertFalse(pop.isDisplayable());
    }
}
