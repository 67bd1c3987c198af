/*
 * Static helpers for blocking until an image loads and for percent-encoding and decoding strings.
 */
package qbic;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

public class Util {

    /**
     * An interruption ends the wait silently, so the image may still be loading when this returns.
     */
    public static void waitForImage (Component comp, Image image) {
	MediaTracker tracker = new MediaTracker(comp);
	tracker.addImage(image, 0);
	try {
	    tracker.waitForID(0); 
	} catch (InterruptedException e) {
	}
    }

    /**
     * Each % takes the next two characters as hex, so a%41b gives aAb. A % with one character
     * after it uses that character alone, and a % at the very end makes parseInt throw.
     */
    public static String unquote_string (String s) {
	if (s.indexOf('%') < 0) return s;
	StringBuffer sb = new StringBuffer();
	int ps = 0;
	int k = s.length();
	while (true) {
	    int pr = s.indexOf('%',ps);
	    if (pr < 0) {
		sb.append(s.substring(ps));
		break;
	    }
	    sb.append(s.substring(ps,pr));
	    char c;
	    String h = (pr+3 < k) ? s.substring(pr+1, pr+3) : s.substring(pr+1);
	    c = (char) Integer.parseInt(h,16);
	    sb.append(c);
	    ps = pr + 3;
	    if (ps >= k) break;
	}
	return sb.toString();
    }

    static char hexc[] = {'0','1','2','3','4','5','6','7',
			  '8','9','A','B','C','D','E','F'};
    /**
     * Only upper- and lowercase letters and digits pass through; every other character is escaped
     * with uppercase hex from the table, so a space becomes %20.
     */
    public static String quote_string (String s) {
	StringBuffer sbuf = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		if (Character.isDigit(c) || Character.isUpperCase(c) ||
		    Character.isLowerCase(c))
		    sbuf.append(c);
		else {
		    sbuf.append('%');
		    sbuf.append(hexc[(c/16)]);
		    sbuf.append(hexc[(c % 16)]);
		}
	}
	return sbuf.toString();
    }

    /**
     * Plus signs become spaces before percent decoding, so an encoded %2B still yields a literal
     * plus.
     */
    public static String unquote_query_string (String s) {
	StringBuffer sbuf = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
		if (s.charAt(i) == '+')
		    sbuf.append(' ');
		else
		    sbuf.append(s.charAt(i));
	}
	return unquote_string(sbuf.toString());
    }

}
