/*
 * Measures and draws text with a fixed-width font held in one sprite, and wraps text into lines
 * that fit a pixel width. Each glyph is one frame, so a width is the character count times the
 * frame width.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font: one sprite frame a glyph, frame = char - 32 for the chars 32-255.
 */
public final class AnimatedSprite
{
	public Sprite sprite;

	public AnimatedSprite( Sprite s )
	{
		this.sprite = s;
	}


	public final int charWidth()
	{
		return sprite.getWidth();
	}


	public final int charHeight()
	{
		return sprite.getHeight();
	}


	public final int stringWidth( String s )
	{
		return s.length() * charWidth();
	}


	public final void drawString( Graphics g, String s, int x, int y )
	{
		int frames = sprite.getRawFrameCount();

		for ( int i = 0; i < s.length(); ++i )
		{
			// Frame 0 (the space) and chars below 32 or beyond the frame count draw nothing but
			// still use up a cell.
			int f = s.charAt( i ) - 32;

			if ( f > 0 && f < frames )
			{
				sprite.setFrame( f );
				sprite.setPosition( x + i * charWidth(), y );
				sprite.paint( g );
			}
		}
	}


	/**
	 * Breaks the text into lines no wider than width, at spaces and at '\n'.
	 */
	public final Vector wrap( String text, int width )
	{
		// max is the number of characters per line, at least one; for example, a width of 50 with
		// 8-pixel glyphs gives 6.
		int max = Math.max( 1, width / charWidth() );
		Vector lines = new Vector();
		int start = 0;

		// Each pass handles one '\n'-separated segment and adds at least one line for it, even an
		// empty one, so a text ending in '\n' gets a trailing empty line.
		while ( start <= text.length() )
		{
			int end = text.indexOf( '\n', start );
			if ( end < 0 )
				end = text.length();

			String line = "";
			int i = start;
			while ( i < end )
			{
				int space = text.indexOf( ' ', i );
				if ( space < 0 || space > end )
					space = end;

				String word = text.substring( i, space );
				String joined = line.length() == 0 ? word : line + ' ' + word;

				if ( joined.length() <= max )
				{
					line = joined;
					i = space + 1;
				}
				else if ( line.length() > 0 )
				{
					// The word does not fit after the words already gathered, so the line is
					// closed and the same word is tried again on an empty line.
					lines.addElement( line );
					line = "";
				}
				else
				{
					// A word longer than max is cut into pieces of max characters.
					lines.addElement( word.substring( 0, max ) );
					i += max;
				}
			}
			lines.addElement( line );
			start = end + 1;
		}
		return lines;
	}


	public final void dispose()
	{
		sprite = null;
	}
}
