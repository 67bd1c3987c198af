/*
 * Shows one of fourteen numbered help texts, codes 0 through 13, in its own AWT Frame, with a
 * read-only text area sized to the text and, for three of the codes, a button row that opens a
 * second help window. A call to display() builds the text and title from the code, replaces the
 * window's contents, adds the optional button row and then packs and shows the frame. The text
 * level given to setSrcLevel() is read while the text is built, so it must be set before display()
 * to change which optional paragraphs appear. Button clicks and window closing arrive through the
 * AWT 1.0 handleEvent() and action() callbacks. The second window is created once, inherits the
 * severity and is reused, and a FATAL severity makes closing a window end the whole program
 * instead of just hiding it.
 */
package mimenex;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;

/**
 *
 * This class is used to create a small Frame for help panels.
 *
 * <HR>
 *
 * @see java.awt.Frame
 *
 */
public class QbHelp extends Frame {
// contants to access the various help panel levels
public static final int COMMANDLINE=0;
/**
 * The help codes are plain ints passed to display(), and buildHelpTitle and buildHelpText each map
 * a code to its title and text with a switch; any value outside 0 to 13 falls to their default
 * branches and gets the generic title and text with no button row.
 */
public static final int CATALOG=1;
public static final int QUERY=2;

public static final int COLORPICKER=3;
public static final int HISTOGRAMPICKER=4;
public static final int DRAWPICKER=5;

/**
 * QUERY_RESULT gets its own text but shares the title of QUERY, so the two windows cannot be told
 * apart by their title bar alone.
 */
public static final int QUERY_RESULT=6;
public static final int QUERY_SPEC=7;
public static final int PARAM_EDIT=8;

/**
 * CONFIGFILE is the code that the child window shows when configHelpButton is pressed; it has no
 * button row of its own, so no further window is opened from it.
 */
public static final int CONFIGFILE=9;

/**
 * MAKE_CAT_USAGE is the only code that gets mkCatConfigHelpButton, which opens MAKE_CAT_CONFIG in
 * the child window.
 */
public static final int MAKE_CAT_USAGE=10;
public static final int MAKE_CAT_CONFIG=11;
public static final int MAKE_CAT_ABOUT=12;
public static final int MAKE_CAT_HELP=13;

/**
 * Only handleEvent reads the severity, to choose between exiting and hiding on close, and action
 * copies it into the child window; it can be set only through the constructor that takes an int.
 */
private int severity=WARNING;

/**
 * Equals the count of help codes, 0 through 13, to which the display() docs refer.
 */
public int NumberOfTypes=14;

/**
 * handleEvent compares only against FATAL, so any severity value other than 0 behaves like
 * WARNING.
 */
public static final int FATAL=0;
public static final int WARNING=1;   // default

/**
 * Both buttons carry the same label; action tells them apart by object identity (evt.target ==),
 * not by label, and so picks CONFIGFILE or MAKE_CAT_CONFIG for the child window.
 */
private Button configHelpButton=new Button("Configuration Help");
private Button mkCatConfigHelpButton=new Button("Configuration Help");

/**
 * One panel is reused for every display(); addButton empties it first, so at most one button sits
 * in it at a time.
 */
private Panel CHBpanel=new Panel();

/**
 * Created on the first button click and reused for later clicks on either button, so both kinds of
 * configuration help appear in the same child window, each replacing the other.
 */
private QbHelp configHelp;

/**
 * Text levels for setSrcLevel; BASIC hides the optional paragraphs, EXPERT shows most of them, and
 * only EXPERIMENTAL adds the parameter "edit" paragraph of QUERY_SPEC.
 */
public static final int BASIC=0;
public static final int EXPERT=1;
public static final int EXPERIMENTAL=2;

/**
 * Left at the int default 0, which is BASIC, until setSrcLevel is called; it is passed on to the
 * child window on each button click.
 */
private int srcLevel;

/**
 * Replaced by a new TextArea on every call to cleanup; the old one is removed from the frame
 * first.
 */
private TextArea textArea;

/**
 * Constructor for the Qbic help panel with default behaviour.
 * That is to say, it behaves like a dialog.
 * E.g., it doesn't shutdown the application.
 *
 */
public QbHelp() {

	// Creates an untitled, hidden Frame; severity keeps its WARNING default, so closing this
	// window only hides it.
	super();

	init();
}

/**
 * Constructor for the Qbic help panel with specified behaviour.
 * (E.g., to behave like an application shutdown panel.)
 */
public QbHelp(int severity) {

	super();

	init();

	// Set after init(), which does not read the severity, so the order of these two steps does not
	// change the result.
	this.severity=severity;
}

/**
 * This method just initializes the layout of the Frame.
 *
 * <HR>
 *
 *
 */
private void init ( ) {

   	// BorderLayout is needed because cleanup adds the text area by the name "Center" and addButton
   	// adds the button row by the name "South"; other layouts would not place them by these names.
   	setLayout(new BorderLayout());

}

/**
 * This method is used to display a particular type of help panel.
 * The values allowed for <B>helpType</B> are those contants
 * listed above and countable on the "NumberOfTypes" field.
 *
 * <HR>
 * @param helpType    determines which type of help text is used in the display
 */
public void display(int helpType) {

	// Text and title are built at call time, so the srcLevel in force now decides the optional
	// paragraphs. cleanup must run before addButton, because its removeAll() would otherwise drop
	// the button row just added.
	String text = buildHelpText(helpType) ;
	String title = buildHelpTitle(helpType) ;

	cleanup(text);
        setTitle(title);
        addButton(helpType);
	// present() comes last so that pack() measures the final text area and button row.
	present();

}
/**
 * This method is used to display a particular type of help panel.
 * The values allowed for <B>helpType</B> are those contants
 * listed above and countable on the "NumberOfTypes" field.
 * The <B>errorMsg</B> is an error string which is displayed in
 * front of the standard help for that panel.
 *
 * <HR>
 * @param helpType    determines which type of help text is used in the display
 * @param errorMsg    an error message to display as part of regular help panel
 */
public void display(int helpType, String errorMsg) {

	// Same steps as display(int), with one error line prepended to the built text.
	String text = buildHelpText(helpType) ;
	String title = buildHelpTitle(helpType) ;

	// add the "error" message to front of help text
	text=errorMsg+"\n\n"+text;	

	// For an errorMsg of "Bad catalog", the text starts with that line, a blank line, then the
	// help, so numlines counts two more newlines and the area grows by two rows up to the cap. A
	// null errorMsg shows as the word "null", by Java string concatenation.
	cleanup(text);
        setTitle(title);
        addButton(helpType);
	present();

}

/**
 * This method adds help text specific buttons for some help panels.
 *
 * <HR>
 * @param helpType   determines which type of help text is used in the display
 */
private void addButton(int helpType) {

	// Only QUERY_SPEC, COMMANDLINE and MAKE_CAT_USAGE get a button row. Every other type leaves
	// the South area empty, because removeAll() has already cleared it. The row itself is emptied
	// too, so a button of an earlier display() does not stay beside this one.
	CHBpanel.removeAll();
	// QUERY_SPEC falls through into COMMANDLINE, so both get configHelpButton; every other code,
	// including out-of-range ones, takes the default branch.
	switch (helpType) {
	case QUERY_SPEC:
	case COMMANDLINE: 
		// The layout is set again on each call; this is harmless, since the panel was just
		// emptied.
		CHBpanel.setLayout(new FlowLayout());
		CHBpanel.add(configHelpButton);
        	// Adding the same panel again after removeAll() puts it back into the frame's South
        	// area.
        	add("South",CHBpanel);
		break;
	case MAKE_CAT_USAGE: 
		CHBpanel.setLayout(new FlowLayout());
		CHBpanel.add(mkCatConfigHelpButton);
        	add("South",CHBpanel);
		break;
	// The panel was emptied above but is not added to the frame, so no button row appears.
	default: 
		break;
	}

}

/**
 * This method is used to set the level for the text display,
 * which selects the optional parts of some help texts.
 *
 * <HR>
 * @param level   the text level (BASIC, EXPERT or EXPERIMENTAL)
 */
public void setSrcLevel(int level) {

	// No range check is made; any value other than BASIC passes the "!= BASIC" tests like EXPERT,
	// and only EXPERIMENTAL passes the QUERY_SPEC test. The new level affects only the next
	// display(); text already shown stays as it is.
	srcLevel=level;
}

/**
 * This method manages the actual population of the panels
 * uses "String text" to create display
 * from the switch statement above
 *
 * <HR>
 * @param text   the text to display in the help panel
 */
private void cleanup(String text) {

	// Clears both the previous text area and the previous button row, so repeated display() calls
	// on one window never stack components.
	removeAll();

   	// The rows follow the newline count plus 2. The MAKE_CAT_USAGE text has four newlines, so
   	// numlines gives 4 and the area gets 6 rows.
   	int rows = numlines(text) + 2;
	// Long texts are capped at 45 rows; the rest is reached with the scrollbars that this TextArea
	// constructor gives by default.
	if (rows > 45) rows = 45 ;

   	// A width of 60 columns is fixed; lines longer than that scroll horizontally rather than wrap.
   	textArea=new TextArea(rows, 60);
   	textArea.setBackground(Color.white);
   	// The text is appended to an area that was just created empty, so the area holds exactly this
   	// text.
   	textArea.appendText(text);
   	// Made read-only, so the user can select and copy the help but cannot change it.
   	textArea.setEditable(false);
   	add("Center",textArea);

}

/**
 * This method actually causes the panel to be displayed.
 *
 * <HR>
 *
 */
private void present() {

	// pack() sizes the frame to the preferred sizes of the text area and, if present, the button
	// row, so each display() can resize the window.
	pack();
	// show() makes the frame visible; on a window that is already visible it stays visible with
	// the new contents.
	show();

}

/**
 * This method computes the number of lines of text
 * in the String "text" so that the number of rows in
 * the text area can be set properly.
 *
 * <HR>
 * @param text the body of the help message
 * @return     the number of lines in the text
 */
private int numlines(String text) {

   // Counts newlines from the end: for "a\nb\n", the last newline is at index 3 (count 1), the
   // text becomes "a\nb" with a newline at index 1 (count 2), and then "a" has none, so the result
   // is 2.
   int count=0;
   String temp=text;
   int index = temp.lastIndexOf('\n');
   // The test is > 0, not >= 0, so a newline at index 0 ends the loop uncounted; for text starting
   // "\n\nX", only the newline at index 1 is counted.
   while (index > 0) {
	count++;
	temp=temp.substring(0,index);
	index = temp.lastIndexOf('\n');
   }

   return(count);
}

/**
 *
 * This method monitors the frame in order
 * to trap events like, e.g., window destroy.
 *
 * <HR>
 *
 */
public boolean handleEvent(Event evt) {

     // WINDOW_DESTROY arrives when the user closes the window through the title bar.
     if (evt.id == Event.WINDOW_DESTROY) {

	if (severity == FATAL) {
		    // Ends the whole JVM; main creates its window with FATAL, and so does any child of a
		    // FATAL window, so closing either stops the program.
		    System.exit(0);
	}
	else {
		    // The window is hidden and its native resources are released, but the object stays
		    // referenced, so a parent can call display() on it again and pack() makes it
		    // displayable anew.
		    hide();
		    dispose();
	}
	    // Returning true marks the close event as handled, so it is not passed to Frame's handler.
	    return true;
     }

     // Other events go to Frame's handler, which, in the AWT 1.0 event model, routes button ACTION
     // events to action() below.
     return super.handleEvent(evt);
}

/**
 *
 * This method monitors the frame in order
 * to trap events like, e.g., "button presses"  and take action.
 *
 * <HR>
 *
 */
public boolean action(Event evt, Object arg) {

// Clicked on the Configuration Help button
if ( evt.target == configHelpButton ) {
         // Created with this window's severity, so under FATAL, closing the child window also
         // exits the program.
         if (configHelp == null) {
		configHelp=new QbHelp(severity);
	 }
	// The level has to be set before display(), as below.
	configHelp.setSrcLevel(srcLevel);
	// CONFIGFILE gets no button row in addButton, so the child window cannot open a further child.
	configHelp.display(CONFIGFILE);
	return true;
}
// Clicked on the Make Catlog Configuration Help button
if ( evt.target == mkCatConfigHelpButton ) {
         // The same lazily created child serves both buttons, so this click replaces any
         // configuration help that the other button showed there.
         if (configHelp == null) {
		configHelp=new QbHelp(severity);
	 }
	// Copied on each click, so a level changed on this window after the child was created still
	// reaches the child.
	configHelp.setSrcLevel(srcLevel);
	// MAKE_CAT_CONFIG also gets no button row in the child.
	configHelp.display(MAKE_CAT_CONFIG);
	return true;
}
       // Any other action, such as from a component added by a caller, goes to Frame's default
       // handling.
       return super.action(evt,arg);
}

/**
 * This method just assigns the title for the Frame.
 *
 * <HR>
 * @param index    determines which type of help text is used in the display
 */
private String buildHelpTitle(int index) {

// The empty start value never reaches the caller, since every branch, the default included,
// assigns a title.
String title = "";

	switch (index) {

		case COMMANDLINE:
		    title="Qbic Command Line Help";
		    break;
		case CATALOG:
		    title="Qbic Catalog Selection Help";
		    break;
		case QUERY:
		    title="Qbic Query Page Help";
		    break;
		case COLORPICKER:
		    title="Qbic Color Picker Help";
		    break;
		case HISTOGRAMPICKER:
		    title="Qbic Histogram Picker Help";
		    break;
		case DRAWPICKER:
		    title="Qbic Draw Picker Help";
		    break;
		case QUERY_RESULT:
		    title="Qbic Query Page Help";
		    break;
		case QUERY_SPEC:
		    title="Qbic Query Specification Help";
		    break;
		case PARAM_EDIT:
		    title="Qbic Parameter Editor Help";
		    break;
		case CONFIGFILE:
		    title="Qbic Configuration File Help";
		    break;
		case MAKE_CAT_USAGE:
		    title="Qbic Make Catalog Usage";
		    break;
		case MAKE_CAT_CONFIG:
		    title="Qbic Make Catalog Configuration Help";
		    break;
		case MAKE_CAT_ABOUT:
		    title="About Qbic Make Catalog";
		    break;
		case MAKE_CAT_HELP:
		    title="Qbic Make Catalog Help";
		    break;
		// Codes outside 0 to 13 get this title; display() still shows the window rather than
		// failing.
		default:
		    title="Unknown help call";
		    break;
	}

    return title;
}
/**
 * This method builds the text for a particular type of help panel.
 * The values allowed for <B>index</B> are those contants
 * listed above and countable on the "NumberOfTypes" field.
 *
 * <HR>
 * @param index    determines which type of help text is used in the display
 */
private String buildHelpText(int index) {

// The text is built by string concatenation in a single switch; each line ends in "\n" so numlines
// can size the text area from it.
String help = "";

	switch (index) {
		case COMMANDLINE:
		    // This text ends by pointing to the "Configuration Help" button, which addButton adds
		    // only for COMMANDLINE and QUERY_SPEC.
		    help="Usage: java QbJavaQuery [configFile]  [options]\n\n";
		    help+="These are the supported command line options:\n\n";
		    help+="-h\t\t invoke the command line help screen\n";
		    help+="-c catName\t specify the initial catalog\n";
		    help+="-P QbicHome\t specify the directory path of QbicHome\n";
		    help+="-n number\t specify the desired number of query results\n";
		    help+="-i dbKey\t\t specify a catalog key for the initial query\n";
		    help+="-I imageFile\t specify an image filename for the initial query\n";
		    help+="-f method\t specify a feature class method for the initial query\n";
		    help+="-l\t\t write transcript in temp directory (default QbicHome/Query)\n\n";
		    help+="For information on configuration file syntax, select the\n";
		    help+="\"Configuration Help\" button below.\n\n";
		    break;
		case CATALOG:
		    help="This is the Catalog Selection Page.  To proceed, either:\n";
		    help+="\n";
		    help+="click on the Acme \"Demo\" catalog button to get started\n";
		    help+="OR\n";
		    help+="type a catalog name in the text field and hit <enter> or \"Go\".\n\n";
		    help+="This will take you to the query results page, populated by random\n";
		    help+="images from the selected catalog.\n\n";
		    help+="If, for any reason, the catalog is invalid, you'll be notified and\n";
		    help+="given another try.\n\n";
		    help+="You can \"Exit\" at any time.\n";
		    break;
		case QUERY:
		    help="This is the Qbic Query and Results page.  You'll spend most of your\n";
		    help+="time on this page.\n\n";
		    help+="On the top line you will find:\n\n";
		    help+="** the \"Back to Start\" button takes you back to the Catalog\n";
		    help+="   Selection page, in case you want to change to a different catalog.\n";
		    help+="** the \"Random Images\" button populates the page with random\n";
		    help+="   images from the current catalog.\n";
		    help+="** the \"Number of Results\" text field can be used to adjust the\n";
		    help+="   parameter which determines the maximum number of thumbnails\n";
		    help+="   returned by a query.\n";
		    help+="** the \"Exit\" button is, of course, for when you have finished.\n\n";
		    help+="Below the image thumbnails there is:\n\n";
		    help+="** the \"Similarity Measure\" pull-down menu to select the query\n";
		    help+="   matching criterion or method.  The selections available here\n";
		    help+="   reflect the choices available in the current catalog.\n";
		    help+="** the \"Custom Query\" button -- this opens up a Picker which\n";
		    help+="   you can use to graphically specify a query of your choice (as\n";
		    help+="   opposed to the \"Query by Example\" method available directly on\n";
		    help+="   this page).  Help for each of the pickers is available from the\n";
		    help+="   picker windows.\n";
		    help+="** the \"Query Image File Name\" text field is used to initiate a\n";
		    help+="   query using the specified image file.  This should be a fully\n";
		    help+="   qualified file name.  Hitting <enter> in this text field initiates\n";
		    help+="   the query.\n";
		    help+="** the \"Keyword(s)\" text field can be used in two ways.  First,\n";
		    help+="   entering a set of keywords and hitting <enter> initiates a query\n";
		    help+="   to find all images whose related Text Features contain all (And) or\n";
		    help+="   any (Or) of those keywords (as a prefix).  Second, if you initiate any\n";
		    help+="   graphical content query search, the keywords in this field will\n";
		    help+="   restrict the graphical search to only those images with matching\n";
		    help+="   text features. \n\n";
		    help+="The main results panel is populated with (active) image thumbnails\n";
		    help+="which include a pair of buttons:\n\n";
		    help+="** clicking on the thumbnail initiates a query for images similar to\n";
		    help+="   the selected thumbnail and parameterized by the selected Similarity\n";
		    help+="   Measure, the Number of Results and the Keywords.\n";
		    help+="** the \"View Full Image\" button displays the original image at its\n";
		    help+="   full size.\n";
		    help+="** the \"Image Info\" button shows some information about the image\n";
		    help+="   and thumbnail, including the score from the last query (random\n";
		    help+="   images have random scores!).\n\n";
		    help+="The thumbnail panel can be scrolled if more results are returned\n";
		    help+="than fit in the window. Note: if all the thumbnails fit in the\n";
		    help+="window, the scrollbar will still appear (though be inactive).\n";
		    help+="Also, it is best to use the scrollbar by clicking on the arrows\n";
		    help+="(1/2 thumbnail scroll) or in the track (full thumbnail scroll),\n";
		    help+="not by dragging the scrollbar.\n\n";
		    help+="Closing this window EXITS the application\n";
		    break;
		case QUERY_RESULT:
		    help="Applet Results page...  \n\n";
		    help+="On the top line you will find:\n\n";
		    help+="** the \"Additional Query \" selection box represent more detail\n";
		    help+="   informations for the result items or different kind of QBIC search\n\n";
		    help+=".. the \"View Full Image\" selection displays the original image in full size\n\n";
		    help+="   or display the Item in DL\n";
		    help+=".. the \"Show Informations\"  for the meta data of the Item.\n\n";
		    help+=".. the \"Average Color\"  QBIC search with Average Color feature.\n\n";
		    help+=".. the \"Color Histogram\"  QBIC search with Color Histogram feature.\n\n";
		    help+=".. the \"Color Layout\"  QBIC search with Color Layout feature.\n\n";
		    help+="The main results panel is populated with (active) image thumbnails:\n\n";
		    help+="** pick on selection box and clicking on the thumbnail initiates a query for images\n";
		    help+="   similar to the selected thumbnail or view informations\n\n";
		    help+="The thumbnail panel can be navigated by clicking \"Previous\" and \"Next\" buttons\n";
		    break;
		// Like COMMANDLINE, this text refers to the button row that addButton gives QUERY_SPEC.
		case QUERY_SPEC:
		    help="This is the Qbic Specification page.  You'll spend most of your\n";
		    help+="time on this page and the Query Results Page.\n\n";
		    help+="The \"(Re)Set the Catalog\" field shows the current catalog.\n";
		    help+="Changing the catalog in this field repopulates this window with\n";
		    help+="the features selection methods for that catalog and repopulates\n";
		    help+="the Query and Results page with random images (the panels will be\n";
		    help+="empty if the catalog is invalid.)\n\n";
		    help+="The top part of this panel contains the feature selection\n";
		    help+="methods for this catalog.  Clicking in the checkbox for each\n";
		    help+="method will enable that method in the query.  Mutliple features\n";
		    help+="can be selected.  Changing the value in the Weight field for each\n";
		    help+="feature adjusts their relative importance -- the smaller the value,\n";
		    help+="the less important.\n\n";
		    help+="The \"Custom Query\" button will open up a graphical interface\n";
		    help+="(picker) for specifying a query.  This is currently available only\n";
		    help+="for single feature queries.  One feature must be enabled first.\n\n";
		    // This paragraph alone needs EXPERIMENTAL; EXPERT is not enough, unlike the "!= BASIC"
		    // tests of the other texts.
		    if (srcLevel == EXPERIMENTAL) {
			help+="The \"edit\" button for each feature allows for editing the\n";
			help+="internal algorithm parameters -- not for the faint at heart!\n\n";
		    }
		    help+="The \"Restriction Keyword(s)\" text field can be used in two ways.  First,\n";
		    help+="entering a set of keywords and hitting <enter> initiates a query\n";
		    help+="to find all images whose related Text Features contain all (And) or\n";
		    help+="any (Or) of those keywords (as a prefix).  Second, if you initiate any\n";
		    help+="graphical content query search, the keywords in this field will\n";
		    help+="restrict the graphical search to only those images with matching\n";
		    help+="text features.\n\n";
		    help+="The \"Query Image File Name\" text field is used to initiate a\n";
		    help+="query using the specified image file.  This should be either fully\n";
		    help+="path-qualified or in the image search path.  Hitting <enter> in\n";
		    help+="this text field initiates the query.\n";
		    help+="Though not supported yet, the \"Image Edit\" button will be used\n";
		    help+="for modifying or masking the image to further refine or specify\n";
		    help+="the query.  At the moment, it just displays the image.\n\n";
		    help+="The \"(Re)load Configuration File\" text field can be used\n";
		    help+="to change the configuration of some internal parameters.  For\n";
		    help+="example, you can use this file to change the image search path.\n";
		    help+="If a configuration file was loaded at startup (with the -C option)\n";
		    help+="then that file name initializes this field.\n";
		    help+="Hitting enter in this text field causes the current version of the\n";
		    help+="indicated configuration file to be (re)loaded.\n\n";
		    help+="For information on configuration file syntax, select the\n";
		    help+="\"Configuration Help\" button below.\n\n";
		    break;
		case COLORPICKER:
		    help="This is the Qbic Color Picker.  To select a query color:\n";
		    help+="\n";
		    help+="click on a hue in the color wheel.  Your selected hue appears at\n";
		    help+="the bottom vertex of the interior triangle. (The other vertices\n";
		    help+="are always Black and White.)\n\n";
		    help+="Next click on a spot in the triangle to select the your desired\n";
		    help+="variation on the hue.\n\n";
		    help+="Your selected color appears in the small square on the lower left,\n";
		    help+="and the RGB color coordinates will show on text field.\n";
		    help+="You can type over the color coordinates in the text field and \n";
		    help+="click \"Refresh\" to re-paint color in the small square.\n\n";
		    help+="After you have selected your query color, click on the \"Submit\"\n";
		    help+="button to start the query.\n\n";
		    help+="\"Refresh\" button is mainly for re-paint the color if you are\n";
		    help+="entering the RGB color coordinates by typing valid number in R, G, B\n";
		    help+="box with the range from 0 to 255\n";
		    break;
		case HISTOGRAMPICKER:
		    help="This is the Qbic Color Histogram Picker.  To specify a pattern of\n";
		    help+="colors and approximate percentages of each color as your query,\n";          
		    help+="you'll be required to \"paint\" a graphical representation of your\n";
		    help+="query (in other words, paint a simple image containing the desired\n";
		    help+="pattern of colors.)\n\n";
		    help+="For this, you first select a \"percentage\" by clicking in the\n";
		    help+="painting area to block off a rectangle of the desired size\n";
		    help+="(percentage of the full area).  Then select a color from the color\n";
		    help+="picker to paint your rectangle. Repeat this for each desired color\n";
		    help+="and percentage.  You can pick up to 5 colors.\n\n";
		    help+="You can repaint any rectangle by \"selecting\" it with the mouse\n";
		    help+="and then picking a new color from the color picker.  You can resize\n";
		    help+="a rectangle by dragging its right edge back and forth.\n\n";
		    help+="Use the \"Clear\" button to start your query anew.\n\n";
		    help+="You do not need to paint the entire area. Any unpainted area will\n";
		    help+="be viewed as \"don't care\" by the query.\n\n";
		    help+="When you are satisfied with your query pattern, click on \n";
		    help+="\"Submit Query\" to start the query.\n\n";
		    break;
		case DRAWPICKER:
		    help="This is the Qbic Draw Picker.  You'll use this for specifying a\n";
		    help+="coarse graphical representation of most user-specified queries.\n\n";
		    help+="Begin by drawing a rectangle in the drawing area by clicking with\n";
		    help+="the mouse and dragging out an area of the desired size and shape.\n";
		    help+="Then select a color from the color picker to paint the rectangle.\n\n";
		    help+="Repeat this for each rectangular area you wish to paint.\n\n";
		    help+="You can repaint any rectangle, move it or resize it with the mouse.\n";
		    help+="First, select it with the mouse -- it gets highlighted by little\n";
		    help+="corner/side tags. To repaint, pick a new color in the color picker.\n";
		    help+="To move it, hold the mouse down and drag the rectangle to the\n";
		    help+="desired position.  To resize it, drag one of the side/corner tags.";
		    help+="\n\n";
		    help+="You can use the \"Send to Back\" or \"Bring to Front\" buttons\n";
		    help+="to change the relative overlay position of the rectangles.\n\n";
		    help+="Use \"Delete\" to remove the selected rectangle.\n\n";
		    help+="Use the \"Clear All\" button to start your query anew.\n\n";
		    help+="You do not need to paint the entire area. Any unpainted area will\n";
		    help+="be viewed as \"don't care\" by the query.\n\n";
		    help+="When you are satisfied with your query pattern, click on \"Submit Query\"\n";
		    help+="to start the query.\n\n";
		    break;
		case PARAM_EDIT:
		    help="This panel shows the algorithm-specific parameters for the selected\n";
		    help+="feature -- the feature name is shown at the top.\n";
		    help+="You can edit these text fields in order to change the internal\n";
		    help+="behavior of the algorithms.  The fields are initially set with\n";
		    help+="their default values.\n\n";
		    help+="If you find a configuration of parameters which you like, you can\n";
		    help+="save it in memory via the \"Save\" button.  Click on \"Restore\" to\n";
		    help+="restore the last saved state.  Click on \"Defaults\" to reload the\n";
		    help+="original default values.\n\n";
		    help+="When a query is initiated (via the Query Image Text Field on the \n";
		    help+="Query Specification panel or by clicking in a thumbnail in the \n";
		    help+="Query and Results Page), the current values in these Parameter\n";
		    help+="Editor panels for each selected feature are read and used in the \n";
		    help+="query specification.\n\n";
		    break;
		case CONFIGFILE:
		    help="The configuration file can be used to specify a number of state\n";
		    help+="parameters for Qbic.  They come in key/value pairs with some\n";
		    help+="additional features for ease of use.  The supported keys are:\n\n";
		    help+="\"home\"     \t the QbicHome directory (same as -P option)\n";
		    help+="\"bin\"      \t the directory for the OS-native Qbic executables\n";
		    help+="\"catalog\"  \t the catalog (same as -c option)\n";
		    help+="\"database\" \t the database directory (for dbm files)\n";
		    help+="\"imagePath\"\t a path Qbic searches for images to read or display\n";
		    // This key is listed for EXPERT and EXPERIMENTAL and hidden for BASIC.
		    if (srcLevel != BASIC) {
			    help+="\"maskPath\"\t a path Qbic searches for image subpart masks\n";
		    }
		    help+="\"thumbPath\"\t a path Qbic searches for thumbnails of images\n";
	            help+="\"iconDir\"  \t the directory for the Qbic masthead image\n";
		    help+="\"tmpDir\"   \t a writable directory for temporary and log files\n\n";
		    help+="Lines beginning with \"#\" are ignored.  The value on a line\n";
		    help+="beginning with  \"+\" is appended (with semi-colon) to the path\n";
		    help+="constructed from the preceding key.\n\n";
		    help+="An example configuration file:\n";
		    help+="   # Qbic Configuration file -- this is a comment\n";
		    help+="   home      \t /usr/local/qbic\n";
		    help+="   bin       \t /usr/local/qbic/bin\n";
		    help+="   catalog   \t acme\n";
		    help+="   database  \t /usr/local/qbic/QbicData\n";
		    help+="   imagePath \t /usr/local/qbic/html/images\n";
		    help+="   +         \t /u/qbic/images\n";
		    help+="   thumbPath \t /usr/local/qbic/html/thumb\n";
		    help+="   # the default tmpDir is /usr/local/qbic/Query\n";
		    help+="   tmpDir    \t /tmp\n\n";
		    help+="Warning: there is very little checking on the legitimacy of\n";
		    help+="   the values you specify.  If you get weird behavoir (no results\n";
		    help+="   or no methods in a catalog, for example), recheck the values and\n";
		    help+="   restart.\n";
		    break;
		case MAKE_CAT_USAGE:
		    // MAKE_CAT_USAGE is the shortest text, with four newlines, and so gives a 6-row text
		    // area.
		    help="Usage:  java QbJavaMkCat configFile\n\n";
		    help+="If \"configFile\" is not specified, then the system searches\n";
		    help+="for the default configuration file (QbJavaMkCat.cfg).\n";
		    break;
		case MAKE_CAT_CONFIG:
		    help="The configuration file can be used to specify a number of state\n";
		    help+="parameters and initial entries for text fields in the interface.\n";
		    help+="They come in key/value pairs -- the supported keys are:\n\n";
		    help+="\"bin\"      \t the directory for the OS-native Qbic executables\n";
		    help+="\"catalog\"  \t the catalog (same as -c option)\n";
		    help+="\"database\" \t the database directory (for dbm files)\n";
		    help+="\"imageDir\"\t the directory Qbic searches for images\n";
		    help+="\"textDir\"  \t the directory for the Qbic text data\n";
		    // The key list, the example below and the subdirectory note all test the level in the
		    // same way, so the mask entries appear or vanish together.
		    if (srcLevel != BASIC) {
			    help+="\"maskDir\"  \t the directory for the Qbic image masks\n";
		    }
		    help+="\"thumbDir\"\t the directory to place thumbnails\n";
		    help+="\"imageExt\" \t the space-separated list of image name extensions\n";
		    help+="\"tmpDir\"   \t a writable directory for temporary files\n\n";
		    help+="Lines beginning with \"#\" are ignored.\n\n";
		    help+="An example configuration file:\n";
		    help+="   # Qbic Make Catalog Configuration file -- this is a comment\n";
		    help+="   bin       \t /usr/local/qbic/bin\n";
		    help+="   catalog   \t acme\n";
		    help+="   database  \t /usr/local/qbic/QbicData\n";
		    help+="   # see note below about subdir structure of the next four items\n";
		    help+="   imageDir  \t /usr/local/qbic/html/images\n";
		    help+="   textDir   \t /usr/local/qbic/html/text\n";
		    // This example entry follows the same level test as the key listed above.
		    if (srcLevel != BASIC) {
			    help+="   maskDir  \t /usr/local/qbic/html/masks\n";
		    }
		    help+="   thumbDir \t /usr/local/qbic/html/thumb\n";
		    help+="   imageExt \t jpg JPEG gif tif BMP\n";
		    help+="   # the default tmpDir is the current directory\n";
		    help+="   tmpDir    \t /tmp\n\n";
		    help+="The interface supports subdirectory searching and relative\n";
		    help+="filenames as keys in the database.  For this to work, the\n";
					// Either branch ends mid-sentence, and the common lines that follow finish it,
					// so both branches must keep the same ending.
					if (srcLevel != BASIC) {
			    help+="subdirectory structure under the imageDir, textDir and maskDir\n";
		    } else {
			    help+="subdirectory structure under the imageDir and textDir\n";
		    }
		    help+="must mirror each other -- for thumbDir, necessary subdirectories\n";
		    help+="will be created automatically.\n\n";
		    help+="If there are problems with these entries (e.g., a directory \n";
		    help+="doesn't exist) you will probably be warned to correct it.\n";
		    help+="If it's fatal, you'll have to fix the configuration file.\n";
		    help+="If not, then you can repair it in the interface.\n\n";
		    break;
		case MAKE_CAT_ABOUT:
		    help="QbJavaMkCat\n\n";
		    help+="Version 0.9, copyright Acme 1997.\n\n";
		    help+="QbJavaMkCat is a Java-based user interface application\n";
		    help+="for populating a searchable image database for QBIC(tm)\n";
		    help+="Searching can be done via the companion application QbJavaQuery\n\n";
		    help+="This software is NOT supported -- it is provided AS-IS with\n";
		    help+="no warranty.\n";
		    break;
		case MAKE_CAT_HELP:
		    help="You are looking at the QbJavaMkCat interface.  On this panel,\n";
		    help+="you entry the information needed to build and populate a QBIC\n";
		    help+="database and catalog.\n\n";
		    help+="At the top you enter the data concerning the directory structure:\n";
		    help+="** Image Directory  -- the directory in which to search for images.\n";
		    help+="\t By selecting \"Yes\", you can have the Qbic search all the\n";
		    help+="\t subdirectories of the specified directory. (See note below\n";
		    help+="\t about key qualifiers.)\n";
		    help+="** Image Text Directory -- the directory to search for text files\n";
		    help+="\t associated to each image.  The text file's name must equal the\n";
		    help+="\t the associated image name, PLUS the extension \".txt\".\n";
		    // For BASIC, this paragraph is skipped and the list goes straight to the thumbnail
		    // entry.
		    if (srcLevel != BASIC) {
			    help+="** Mask Directory -- the directory to search for maskzx files\n";
			    help+="\t associated to each image.  There can be more than one mask\n";
			    help+="\t per image, but the name of the mask file MUST start with the\n";
			    help+="\t image name, contain the string \".mask\", and end with\n";
			    help+="\t \".gif\" or \".jpg\" (see note below about key qualifiers.)\n";
		    }
		    help+="** Thumbnail Directory -- the directory where thumbnails are placed\n";
		    help+="\t IF Generate Thumbnails is selected \"Yes\"\n\n";
		    help+="To the right you enter data concerning the database and catalog.\n";
		    help+="First, enter the space-separated list of image filename\n";
		    help+="extensions (image types) you want Qbic to look for.  This list is\n";
		    help+="case insensitive.\n";
		    help+="Second, select whether you want Short keys (just the image name),\n";
		    help+="Relative keys (the image name, together with its relative subdirectory\n";
		    help+="path below the directory specified in the Image Directory field),\n";
		    help+="or Long keys (the absolute path for the image name).\n";
		    help+="Short keys and Relative keys have the same effect if no subdirectory\n";
		    help+="searching is enabled (see above).\n";
		    help+="Short keys, with subdirectory searching can result in filename\n";
		    help+="collisions.  Relative keys and Long keys will prevent this, though\n";
		    help+="long keys can restrict portability of the database\n";
		    help+="NOTE: if you use subdirectory searching, it is essential that the \n";
			    // Like the configuration text, this names maskDir only for levels other than
			    // BASIC, and both branches lead into the same closing lines.
			    if (srcLevel != BASIC) {
			    help+="subdirectory structure under the imageDir, textDir and maskDir\n";
		    } else {
			    help+="subdirectory structure under the imageDir and textDir\n";
		    }
		    help+="mirror each other -- for thumbDir, necessary subdirectories\n";
		    help+="will be created automatically.\n\n";
		    help+="Below this, you enter the directory where the database files will\n";
		    help+="be stored and the name of the catalog you wish to use.  You can\n";
		    help+="make a New catalog, Update an existing one, or Delete the\n";
		    help+="specified catalog.\n";
		    help+="WARNING: the interface does NOT prompt you about Deleting!\n\n";
		    help+="Finally, check off the feature classes you want to place in\n";
		    help+="this catalog.\n\n";
		    help+="At the left, are two large viewing areas.  The Image Subdirectories\n";
		    help+="shows all the subdirectories of the image directory.  If you have\n";
		    help+="subdirectory searching, this will show the complete subtree.\n";
		    help+="(See NOTE above.)  Double clicking on a directory name will move\n";
		    help+="the Image Directory to the selected one.\n";
		    help+="The \"List Images\" panel is usually empty but the title shows the\n";
		    help+="number of images found in the image directory or subdirectories\n";
		    help+="If you click on the \"List Images\" button, you'll see what Qbic\n";
		    help+="has found in the images tree -- not advisable if the total is too\n";
		    help+="large.  Double clicking on an image name will pop-up and image\n";
		    help+="viewer.  Unfortunately, Java doesn't know how to read too many\n";
		    help+="different formats so you might get an empty window!\n\n";
		    help+="When you have entered all the data, the three buttons at the bottom\n";
		    help+="or selecting the File menu gives you three options:\n";
		    // The Browse line names masks only when the mask paragraph above was shown, so the two
		    // stay consistent.
		    if (srcLevel != BASIC) {
			    help+="** Browse puts up a panel showing the list of images AND masks\n";
		    } else {
			    help+="** Browse puts up a panel showing the list of images\n";
		    }
		    help+="\t which will be feed to the database population engine.  This\n";
		    help+="\t cannot be edited, but might be worth browsing to make sure Qbic\n";
		    help+="\t has found all the images you intended.\n";
		    help+="** OK will start the engine.  As it is running, a new panel will\n";
		    help+="\t typically open to show the progress of the population phase.\n";
		    help+="** Quit will exit from the interface.\n";
		    break;
		// Any unknown code ends up here and gets a one-line text, which gives a 3-row area.
		default:
		    help="This is generic help and is of no real use\n";
		    break;
	}

    // The caller never gets a null result, since every branch assigns a string.
    return help;
}
/**
 * Test entry point: the first argument picks the help code and any further arguments form an error
 * message shown above the help.
 */
public static void main(String[] args) {

String msg = "";
// Uses FATAL so that closing the window ends the program, as no other window keeps it alive.
QbHelp tmp=new QbHelp(FATAL); 
int test=0;
// The first argument must parse as an int, or the Integer constructor throws
// NumberFormatException; without arguments the code stays 0, which is COMMANDLINE.
if (args.length > 0) 
	test = (new Integer(args[0])).intValue(); 

if (args.length > 1) {
		// Each extra argument is joined with a leading space, so "7 no such file" gives code 7 and
		// the message " no such file", which keeps that leading space.
		for (int i=1;i<args.length;i++) msg=msg+" "+args[i];
        	// With only the code given, the plain form runs and no error line is prepended.
        	tmp.display(test,msg);
} else tmp.display(test);  
}

}
