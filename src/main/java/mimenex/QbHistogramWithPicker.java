package mimenex;

import java.awt.Label;

import jquery.ColorHistogram;

/**
 * A ColorHistogram (direct subclass) that can be callbacked
 * from a QbHistogramColorPicker to set color values.
 * Informs back to a QbHistogramPicker to get informed of a change in color.
 */
public class QbHistogramWithPicker extends ColorHistogram
{
	private Label histLabel;

	private QbHistogramPicker hp;

	public QbHistogramWithPicker()
	{
	}

	public QbHistogramWithPicker(QbHistogramPicker hp)
	{
		this.hp = hp;
	}

	/**
	 * A stored color of 0 is reported as -1.
	 */
	public int
	getCurrentColor(int n)
	{
		if (colors[n] == 0)
		{
			return -1;
		}
		else
		{
			return colors[n];
		}
	}

	// gets called by our attached picker
	public void
	setLastUsed(int n)
	{
		// A negative last_used means no slot is selected, so the picked color is dropped.
		if (last_used >= 0)
		{
			colors[last_used] = n;
			refresh = true;
			repaint();
		}
	}

	public String
	buildHistogramString()
	{
		String histsb = "";

		// build weights
		for (int k = 0; k < MAXCOLORS; k++)
		{
			if (cwidths[k] < 0.01)
			{
				break;
			}

			// Truncates rather than rounds: width 0.456 with color 0xFF8000 gives
			// "(45,255,128,0)".
			int w_percent = (int)(cwidths[k] * 100);
			int rgbc = colors[k];
			int r = (rgbc >> 16) & 0xff;
			int g = (rgbc >> 8) & 0xff;
			int b = rgbc & 0xff;

			if (k != 0)
			{
				histsb += ",";
			}

			histsb += "(" + w_percent + "," + r + "," + g + "," + b + ")";

		}

		return histsb;
	}

	public String
	buildRectangleHistogramString()
	{
		int img_width = 100;
		int border_width = 2;
		String histsb = "";

		histsb += "D" + img_width + "," + border_width;

		int xpos = 0;

		// build weights
		for (int k = 0; k < MAXCOLORS; k++)
		{
			if (cwidths[k] < 0.01)
			{
				break;
			}

			int w_percent = (int)(cwidths[k] * 100);
			int rgbc = colors[k];
			int r = (rgbc >> 16) & 0xff;
			int g = (rgbc >> 8) & 0xff;
			int b = rgbc & 0xff;

			// Each rectangle starts where the previous one ended: widths 0.5 and 0.3 give
			// ":R0,0,50,..." and ":R50,0,30,...".
			histsb += ":R" + xpos + ",0," + w_percent + "," + border_width + "," + r + "," + g + "," + b;

			xpos += w_percent;
		}

		return histsb;
	}
		
	/*
		We must implement this callback to initiate
		a re-draw of our attached histogram label
	*/
	public void
	pick_callback(int pickable[], double percent[])
	{
		if (hp != null)
		{
			hp.setLabel();
		}
	}
}
