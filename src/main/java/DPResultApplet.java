import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Label;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import layout.Spacer;
import layout.VPanel;

import qbic.DPSlidePanelWithFClass;
import qbic.ImageSlide;
import qbic.SubmitBase;
import qbic.SubmitPost;

/**
 * Shows result thumbnails. Acting on a thumbnail opens a new query, the item's metadata or its
 * full image.
 */
public class DPResultApplet extends Applet 
{
   DPSlidePanelWithFClass panel;
   Label s_search;
   private String retrieve_url;
   private String meta_url;
   private String submit_url;
   private String maxresults;
   private String v3_string;
   private String v1_string;
   private String retrieve_id;
   private String html_root;
   private Vector thumbs;
   private Vector itemids;
   private int mr;

   /* the init() method makes two vectors based on v3_string and v1_string contents: 
      one vector holds the file names of the thumbnails,
      and the other holds the item IDs of the records in the database.
   */

   public void init() {
      D("Initialization...");
      submit_url = getParameter("SUBMIT_URL");
      retrieve_url = getParameter("RETRIEVE_URL");
      meta_url = getParameter("META_URL");
      v3_string = getParameter("V3_STRING");
      v1_string = getParameter("V1_STRING");
      // MAXRESULTS defaults to 100. An empty value gives zero results and no thumbnails, and a
      // non-numeric value throws NumberFormatException.
      maxresults = getParameter("MAXRESULTS", "100");
      html_root = getParameter("HTML_ROOT","MISSING,HTML_ROOT");
      retrieve_id = getParameter("RETRIEVE_ID","3");
      int first = 0;
      int last = 0;

      if (!maxresults.equals(""))
	mr = new Integer(maxresults).intValue();
      else 
	mr = 0;
      D("maximum results: " + mr);
      thumbs  = new Vector(mr+1);
      itemids = new Vector(mr+1);

      String thumbname, item_id;
      // Both comma-separated lists are walked in step, so the i-th thumbnail pairs with the i-th
      // item ID. slide_action relies on this to map a thumbnail to its item.
      for (int i = 0; i < mr; i++) {
	int comma = v3_string.indexOf(',', first);
        // When no comma remains, the rest of the string is taken and first moves past the end,
        // so the next iteration finds no name and the loop stops.
        if (first > v3_string.length())
           thumbname = null;
        else if (comma <= 0) {
           thumbname = v3_string.substring(first);
           first = v3_string.length() + 1;
        }
	else {
           thumbname = v3_string.substring(first,comma);
	   first = (comma+1);
        }
	if (thumbname == null)
  	  break;
	else 
  	  thumbs.addElement(thumbname);

	int comma2 = v1_string.indexOf(',', last);
        if (last > v1_string.length())
           item_id = null;
        else if (comma2 <= 0) {
           item_id  = v1_string.substring(last); 
           last = v1_string.length() + 1;
        }
	else {
           item_id  = v1_string.substring(last, comma2);
	   last = (comma2+1);
        }
	if (item_id == null)
  	  break;
	else 
  	  itemids.addElement(item_id);
      }

      panel = new DPSlidePanelWithFClass(this);
      VPanel all = new VPanel();
      all.add(panel, 1.0);
      all.add(new layout.Spacer(0, 5), 0.0);

      setLayout(new BorderLayout());
      add("Center", all);
   }

   /* the start() method renders the slide panel with thumbnail images */

   public void start() {
      // The thumbnails are handed to the panel on every start, so the results are rendered again
      // when the page is revisited.
      panel.setResults(thumbs);
   }

   /* makeURL() method creates an URL object from a string contains url.
      It throws an Error when the URL is mal-formed. */

   URL makeURL(String url) {
      try {
	 return new URL(getDocumentBase(), url);
      } catch (MalformedURLException e) {
	 // A malformed URL is rethrown as an unchecked Error.
	 throw new Error("" + e);
      }
   }

   String strip_thumbnail_url(String file) {
      if (file == null)
	 return null;
      return file;
   }


   /* slide_action() method takes five actions as:
	1. View button: will return full image.
	2. QbColor button: will return query by pixel value feature set.
	3. Draw button: will return query by drawing feature set.
	4. Histogram button: will return query by histogram feature set.
	5. Meta button: will return the meta data of the item.
   
     The SEARCH page will pop out with query string constructed based on
     current formulated feature set, image path name and item ID */

   public boolean slide_action(Event ev, Object arg) {
      ImageSlide s = (ImageSlide) ev.target;

      String thumbfile = s.thumbnail;
      String action = panel.selection_choice();
      // indexOf returns the first match, so duplicate thumbnail names all map to the first item's
      // ID. A name not in the list gives -1, and elementAt then throws.
      int index = thumbs.indexOf(thumbfile);
      String item_id = itemids.elementAt(index).toString();

/********************************************************************************
   * System.getProperty("os.name") returns the name of current operating system.
   * If the system is Windows, we only need to convert the "/" to "\" for
   * correct imgname so that server can locate image.                
 ********************************************************************************/

	String arch=System.getProperty("os.name");
	// On Windows every "/" becomes "\" before the name goes into the URL. The index lookup above
	// uses the unconverted name.
	if (thumbfile != null && arch.startsWith("Window"))
	{			
		StringBuffer thumbbuf=new StringBuffer(thumbfile);
		for (int p=thumbbuf.indexOf("/");p!=-1; p=thumbbuf.indexOf("/"))
			{thumbbuf.setCharAt(p,'\\');}
		thumbfile=thumbbuf.toString();
	}
	
	// The choice is matched by substring in this order, and the first match wins. The query
	// branches also send the item and part IDs.
	if (action.indexOf("Draw") >= 0) {
	    URL srl = makeURL(submit_url 
	       + "?QbFeatureName=QbDrawFeatureClass"
               + "&QbFeatureValue=file+3D+3Cclient,+22"
               + html_root 
               + thumbfile
               + "+22+3E"
            + "&DP_ItemID=" + item_id
            + "&DP_PartID=" + retrieve_id
	    );
	    // Without a target, the result opens in the applet's own window.
	    getAppletContext().showDocument(srl);
	    return true;
         }
	else if (action.indexOf("Hist") >= 0)
         {
            URL srl = makeURL(submit_url 
               + "?QbFeatureName=QbColorHistogramFeatureClass"
               + "&QbFeatureValue=file+3D+3Cclient,+22"
               + html_root 
               + thumbfile
               + "+22+3E"
            + "&DP_ItemID=" + item_id
            + "&DP_PartID=" + retrieve_id
            );
            getAppletContext().showDocument(srl);
            return true;
         }
	else if (action.indexOf("QbColor") >= 0)
         {
           URL srl = makeURL(submit_url 
               + "?QbFeatureName=QbColorFeatureClass"
               + "&QbFeatureValue=file+3D+3Cclient,+22"
               + html_root 
               + thumbfile
               + "+22+3E"
               + "&DP_ItemID=" + item_id
               + "&DP_PartID=" + retrieve_id
            );
            getAppletContext().showDocument(srl);
            return true;
         }
	else if (action.indexOf("Meta") >= 0)
         {
           URL srl = makeURL(meta_url 
               + "?DP_ItemID=" + item_id
            );
            getAppletContext().showDocument(srl);
            return true;
         }
	else if (action.indexOf("View") >= 0)
         {
           URL srl = makeURL(retrieve_url 
               + "?DP_ItemID=" + item_id
               + "&DP_PartID=" + retrieve_id
            );
            getAppletContext().showDocument(srl);
            return true;
         }
	else
         {
            return false;
         }

   }

   /**
    * Only ImageSlide events are handled here.
    */
   public boolean action(Event ev, Object arg){
      if(ev.target instanceof ImageSlide)
	 return slide_action(ev, arg);
      else 
	 return false;
   }

   public boolean handleEvent(Event ev) {
      if (ev.id == Event.WINDOW_DESTROY) {
	 stop();
	 return true;
      }
      return super.handleEvent(ev);
   }
   public Insets insets() {
      return new Insets(5,5,5,5);
   }
   public SubmitBase make_poster() {
      return new SubmitPost();
   } 
   /**
    * Returns the default only when the parameter is absent. An empty value is returned as is.
    */
   public String getParameter(String name, String deflt) {
      String value = getParameter(name);
      return value != null ? value : deflt;
   }
   public String [][]getParameterInfo() 
   {
   	String[][] pnames={
   	{"submit_url",	"URL",	"an URL for submit button"},
   	{"retrieve_url",	"URL",	"an URL for retrieving full image"},
   	{"meta_url",	"URL",	"an URL for retrieving meta data"},
    {"v3_string",	"String",	"thumbnail name string"},
    {"v1_string",	"String",	"Item ID string"},
    {"maxresults",	"String",	"maximum return"},
    {"html_root",	"URL",	" a directory of HTTP"},
    {"retrieve_id",	"String",	"Item ID"}
   	};
   	return pnames;
   }   
   void D(String s) {
      System.err.println("DPResultApplet: " + s);
   }
}
