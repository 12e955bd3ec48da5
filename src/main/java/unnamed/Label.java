/*
 * A widget that holds text wrapped by the game font to the widget's width. Changing the width
 * wraps the text again and sets the height to one font row per line.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A text in the game's font, wrapped to its width.
 */
public final class Label extends Widget
{
	public String text;
	public Vector lines;
	public boolean centered;

	public Label( String text )
	{
		this.text = text;
		// Starts as wide as the unwrapped text, so the label is one line until a narrower width is
		// set.
		setWidth( FarmCanvas.getAnim( FarmCanvas.fontAnimIndex ).stringWidth( text ) );
	}


	public final void setCentered()
	{
		centered = true;
	}


	public final void setWidth( int newWidth )
	{
		AnimatedSprite font = FarmCanvas.getAnim( FarmCanvas.fontAnimIndex );
		lines = font.wrap( text, newWidth );
		super.setWidth( newWidth );
		setHeight( lines.size() * font.charHeight() );
	}


	public final void paint( Graphics g )
	{
		AnimatedSprite font = FarmCanvas.getAnim( FarmCanvas.fontAnimIndex );

		for ( int i = 0; i < lines.size(); ++i )
		{
			String line = (String)lines.elementAt( i );
			// A centered line gets half the spare width on its left: a width of 60 and a line of
			// 40 give x + 10.
			int lx = centered ? x + ( width - font.stringWidth( line ) ) / 2 : x;
			font.drawString( g, line, lx, y + i * font.charHeight() );
		}
	}


	public final void release()
	{
		super.release();

		lines = null;
	}
}
