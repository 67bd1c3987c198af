/*
 * Sends the feature as URL query parameters by asking the applet context to show the built address
 * in a named target frame; quote_string percent-encodes text.
 */
package qbic;

import java.applet.AppletContext;
import java.io.IOException;
import java.net.URL;

public class SubmitPost extends SubmitBase {

    public void query (AppletContext context) {
	try {
	    StringBuffer sb = new StringBuffer();
	    
	    // Append the feature as query parameters

	    if (QbFeatureName != null) {
		sb.append ("?") ;
		sb.append ("QbFeatureName=") ; sb.append (QbFeatureName) ;

		if (QbFeatureValue != null) {
		    sb.append ("&") ;
		    sb.append ("QbFeatureValue=") ; sb.append (QbFeatureValue) ;
		}
	    }
	    
	    URL url;
	    String submitUrl; 
		
	    // Example: a submit_url S with name color and value red becomes
	    // S?QbFeatureName=color&QbFeatureValue=red. A value without a name is dropped, and with no
	    // name S is used as is.
	    if (sb.length() > 0) {
		sb.insert (0, submit_url) ;
		submitUrl = sb.toString() ;
	    } else {
		submitUrl = new String(submit_url);
	    }

	    url = new URL(submitUrl);
	    
	    System.out.println("URL: " + submitUrl);

	    context.showDocument(url,"TESTING");

	} catch (IOException e) {
	    // On either failure path the result vectors are cleared before the exception is rethrown
	    // as an Error.
	    icons = null;
	    urls = null;
	    throw new Error ("I/O Error " + e);
	} catch (Exception e) {
	    icons = null;
	    urls = null;
	    System.err.println("unexpected exception");
	    e.printStackTrace(System.err);
	    throw new Error ("unexpected exception " + e);
	}
    }

    /**
     * Letters, digits and _ - + = / . pass through unchanged. Other characters up to 255 become %
     * followed by lowercase hex padded to two digits, so a space becomes %20 and a newline %0a.
     * Characters above 255 throw Error.
     */
    public static String quote_string (String s) {
	StringBuffer sb = new StringBuffer();
	int k = s.length();
	for (int j = 0; j < k; j++) {
	    char c = s.charAt(j);
	    if ((c >= 'a' && c <= 'z') || 
		(c >= 'A' && c <= 'Z') || 
		(c >= '0' && c <= '9') || 
		c == '_' || c == '-' || 
		c == '+' ||
		c == '=' || 
		c == '/' || 
		c == '.') {
		sb.append(c);
	    } else if (c > 255) {
		throw new Error ("unexpected unicode character");
	    } else {
		sb.append('%');
		String h = Integer.toString ((int) c, 16);
		if (h.length() == 1) sb.append('0');
		sb.append(h);
	    }
	}
	return sb.toString();
    }

    static void D (String s) {
	System.err.println("SubmitPost: " + s);
    }

    public static void main (String args[]) {
	new SubmitPost().reset();
    }

}
