import static org.junit.Assert.*;

import org.junit.Test;

public class QuotingTest {
    @Test
    public void jqueryUtil() {
        // quote escapes with '+', the unquotes decode '%'
        assertEquals("a+20b+2Fc9", jquery.Util.quote_string("a b/c9"));
        assertEquals("a b/c", jquery.Util.unquote_string("a%20b%2Fc"));
        assertEquals("plain", jquery.Util.unquote_string("plain"));
        assertEquals("x\u0004", jquery.Util.unquote_string("x%4"));
        assertEquals("a b+c", jquery.Util.unquote_query_string("a+b%2Bc"));
    }

    @Test
    public void qbicUtil() {
        assertEquals("a%20b%2Fc9", qbic.Util.quote_string("a b/c9"));
        String s = "1 + 2 = <3>, 100%";
        assertEquals(s, qbic.Util.unquote_string(qbic.Util.quote_string(s)));
        assertEquals("x\u0004", qbic.Util.unquote_string("x%4"));
        assertEquals("a b+c", qbic.Util.unquote_query_string("a+b%2Bc"));
    }

    @Test(expected = NumberFormatException.class)
    public void aPercentWithoutHexThrows() {
        qbic.Util.unquote_string("a%zzb");
    }
}
