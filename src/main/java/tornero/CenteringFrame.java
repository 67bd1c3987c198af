/*
 * A frame that shows one component in the centre of a BorderLayout, padded 5 pixels on each side.
 * It hides and disposes itself on window close, and passes every event to the optional forward
 * component before the default handling.
 */
package tornero;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;

/**
 * The CenteringFrame just contains one subcomponent of our choice centered in the frame.
 */

public class CenteringFrame extends Frame
{  
	public Component forward;

        public Insets
        insets()
        {
                Insets i = super.insets();
                return new Insets(i.top+5,i.left+5,i.bottom+5,i.right+5);
        }

	public 
	CenteringFrame(String title,
		Component s,
		int x,
		int y) 
	{
		super(title);
		setLayout(new BorderLayout());
		add("Center",s);
		pack();
		resize(x,y);
		show();
	}
  	
	public boolean
	handleEvent(Event e) 
	{
		if (e.id == Event.WINDOW_DESTROY)
		{
			hide();
			dispose();
		}
		// Forwarding happens after disposal too, so forward also sees the close event.
		if (forward != null) 
		{
			forward.handleEvent(e);
		}
		return super.handleEvent(e);
	}
}
