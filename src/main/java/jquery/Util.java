/*
 * Static helpers that wait until an image has loaded and convert strings to and from escaped form.
 * quote_string writes '+' followed by two hex digits for each character that is not a letter or
 * digit. The unquote methods decode '%' escapes, and the query form first turns '+' into a space.
 */
package jquery;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

public class Util
{
  public static void waitForImage(Component c, Image image)
  {
    MediaTracker tracker = new MediaTracker(c);
    tracker.addImage(image, 0);

    try
    {
      // An interrupt ends the wait without notice, so the image may not be complete on return.
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      ;
    }
  }

  public static String unquote_string(String s)
  {
    if (s.indexOf('%') < 0)
    {
      // Returns the same string object when it holds no '%'.
      return(s);
    }

    StringBuffer file = new StringBuffer();
    int          start = 0;
    int          sz = s.length();
    int          percent;

    while (start < sz)
    {
      percent = s.indexOf('%', start);

      if (percent < 0)
      {
        file.append(s.substring(start));
        break;
      }

      file.append(s.substring(start, percent));
      String hex = "";

      if (percent + 3 < sz)
      {
        // Example: in "a%41b", percent=1 and hex="41", so 'A' is added and start becomes 4; text
        // that is not hex makes parseInt throw NumberFormatException.
        hex = s.substring(percent + 1, percent + 3);
      }
      else
      {
        hex = s.substring(percent + 1);
      }

      file.append((char) Integer.parseInt(hex, 16));
      start = percent + 3;
    }

    return(file.toString());
  }

  static char[] hexc =
  { '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  public static String quote_string(String s)
  {
    StringBuffer file = new StringBuffer();

    for (int i = 0; i < s.length(); i += 1)
    {
      char c = s.charAt(i);

      if (Character.isDigit(c) ||
          Character.isUpperCase(c) ||
          Character.isLowerCase(c))
      {
        file.append(c);
      }
      else
      {
        // A space, which is 32, becomes "+20".
        file.append('+');
        file.append(hexc[c / 16]);
        file.append(hexc[c % 16]);
      }
    }

    return(file.toString());
  }

  public static String unquote_query_string(String s)
  {
    StringBuffer file = new StringBuffer();

    for (int i = 0; i < s.length(); i += 1)
    {
      if (s.charAt(i) == '+')
      {
        // '+' is turned into a space before escapes are decoded, so "%2B" still gives a literal
        // '+'.
        file.append(' ');
      }
      else
      {
        file.append(s.charAt(i));
      }
    }

    return(unquote_string(file.toString()));
  }
}
