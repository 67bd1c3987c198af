/*
 * A panel that builds a QbHistogramWithPicker and a QbHistogramColorPicker, handing each a
 * reference to itself so they can call back, and lays them out side by side with GridBagLayout.
 * Whenever the histogram reports a pick, the Clear button fires or another action arrives,
 * setLabel writes the histogram's colour string into the label, if there is one.
 */
package mimenex;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

/**
 * A QbHistogramPicker
 * pulls together
 * QbHistogramWithPicker and QbHistogramColorPicker and knows how to string them together.
 * An optional label passed in at construction is kept up to date with the histogram data.
 */
public class QbHistogramPicker extends Panel
{

	public QbHistogramWithPicker histogram;
	public QbHistogramColorPicker picker;
	private Label histLabel;
	private Button clearButton = new Button("Clear");
	/**
	 * Each setConstraints call stores its own copy of these settings, so this one object is reused
	 * and changed between adds.
	 */
	private GridBagConstraints cc = new GridBagConstraints();
	private GridBagLayout l = new GridBagLayout();

	/**
	 * Only builds the parts. Nothing is added to the panel until layoutPicker or layoutApplet is
	 * called.
	 */
	public
	QbHistogramPicker()
	{
		init();
	}

	public
	QbHistogramPicker(Label histLabel)
	{
		this.histLabel = histLabel;
		init();
		layoutPicker();
	}

	/**
	 * The applet argument is never read. This constructor only selects the layout that includes
	 * the Clear button.
	 */
	public
	QbHistogramPicker(Label histLabel, Applet a)
	{
		this.histLabel = histLabel;
		init();
		layoutApplet();
	}

	private void
	init()
	{
		histogram = new QbHistogramWithPicker(this);
		picker = new QbHistogramColorPicker(this);
		setLayout(l);
	}

	public void
	layoutPicker()
	{
		// Empties the panel first, so calling this again does not add the components twice.
		removeAll();

		cc.fill = GridBagConstraints.BOTH;
		cc.weighty = 1;
		cc.gridheight = 1;

		cc.gridx = 0;
		cc.gridy = 0;
		cc.insets = new Insets(0, 5, 5, 0);;
		// With weights 3 and 1, the histogram gets three quarters of any extra width and the
		// picker one quarter.
		cc.weightx = 3;
		l.setConstraints(histogram, cc);
		add(histogram);

		cc.insets = new Insets(0, 5, 5, 5);;
		cc.weightx = 1;
		cc.gridx = 1;
		l.setConstraints(picker, cc);
		add(picker);
	}

	public void
	layoutApplet()
	{
		cc.fill = GridBagConstraints.BOTH;
		cc.weighty = 1;
		// The histogram spans two rows, so the picker in row 0 and the Clear button in row 1 stack
		// beside it.
		cc.gridheight = 2;

		cc.insets = new Insets(0, 5, 5, 0);;
		cc.weightx = 3;
		cc.gridx = 0;
		cc.gridy = 0;
		l.setConstraints(histogram, cc);
		add(histogram);

		picker.resize(100, 100);
		cc.insets = new Insets(0, 0, 3, 0);
		cc.weightx = 0.2;
		cc.gridheight = 1;
		cc.weighty = 1;
		cc.gridx = 1;
		cc.gridy = 0;
		cc.fill = GridBagConstraints.BOTH;
		l.setConstraints(picker, cc);
		add(picker);

		cc.fill = GridBagConstraints.HORIZONTAL;
		cc.gridheight = 1;
		cc.gridy = 1;
		cc.weightx = 0.1;
		cc.insets = new Insets(0, 0, 3, 0);
		l.setConstraints(clearButton, cc);
		add(clearButton);

	}

	public void
	setLabel()
	{
		// The label is null when the no-argument constructor was used.
		if (histLabel != null)
		{
			histLabel.setText(get_histogramData());
		}
	}

	public String
	get_rectangles()
	{
		return histogram.buildRectangleHistogramString();
	}

	public String
	get_histogramData()
	{
		return histogram.buildHistogramString();
	}

	public void
	clear()
	{
		histogram.clear();
		setLabel();
	}

	public boolean
	action(Event e, Object a)
	{
		if (e.target == clearButton)
		{
			clear();
		}
		// Runs for every action event, not only Clear. A Clear click therefore updates the label
		// twice: once inside clear and once here.
		setLabel();
		return true;
	}

}
