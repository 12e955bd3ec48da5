/*
 * Lays itself out from the screen size and its margin, wraps the text into lines with the chosen
 * font's AnimatedSprite, and paints only the lines from firstLine that fit its height. On enter it
 * calls stage.replace(this, frame) and adds two scroll buttons, and onExit removes all three. The
 * buttons are visible only when the wrapped text has more lines than fit.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A framed text over the screen above the soft buttons; a text longer than the box scrolls with up and down.
 */
public final class TextBox extends Widget
{
	public String text;
	public int font;
	public int margin;
	public Vector lines;
	public int firstLine;
	public WindowFrame frame;
	public Button upButton;
	public Button downButton;

	public TextBox( String text, int font, int margin )
	{
		this.text = text;
		this.font = font;
		this.margin = margin;

		frame = new WindowFrame();
		Sprite s = FarmCanvas.getSprite( FarmCanvas.scrollButtonsSprite );
		upButton = new Button( s, 0 );
		upButton.pressCommand = new TaggedValue( (short)3 );
		upButton.releaseCommand = new TaggedValue( (short)10 );
		downButton = new Button( s, 1 );
		downButton.pressCommand = new TaggedValue( (short)4 );
		downButton.releaseCommand = new TaggedValue( (short)11 );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.replace( this, frame );
		FarmCanvas.stage.add( upButton );
		FarmCanvas.stage.add( downButton );
	}


	public final void onExit()
	{
		FarmCanvas.stage.remove( frame );
		FarmCanvas.stage.remove( upButton );
		FarmCanvas.stage.remove( downButton );
	}


	public final void layout()
	{
		int bottom = FarmCanvas.screenHeight - upButton.height;
		setPosition( margin, margin );
		setWidth( FarmCanvas.screenWidth - margin * 2 );
		setHeight( bottom - margin * 2 );
		frame.setPosition( x, y );
		frame.setWidth( width );
		frame.setHeight( height );

		AnimatedSprite f = FarmCanvas.getAnim( font );
		lines = f.wrap( text, width );
		// Every layout wraps the text again and returns to the top line, so a new layout loses the
		// scroll position.
		firstLine = 0;

		boolean scrolls = lines.size() > visibleLines();
		upButton.setVisible( scrolls );
		downButton.setVisible( scrolls );
		upButton.setPosition( FarmCanvas.centerX - upButton.width, bottom );
		downButton.setPosition( FarmCanvas.centerX, bottom );
	}


	public final int visibleLines()
	{
		// Integer division drops a partial line, so a 100-pixel box with 12-pixel characters shows
		// 8 lines.
		return height / FarmCanvas.getAnim( font ).charHeight();
	}


	public final void scroll( int by )
	{
		// firstLine is clamped to 0 through lines - visible; 12 lines with 5 visible allow 0 to 7,
		// and when every line fits the upper bound is negative, so it stays 0.
		int first = Math.max( 0, Math.min( firstLine + by, lines.size() - visibleLines() ) );

		if ( first != firstLine )
		{
			firstLine = first;
			repaint();
		}
	}


	public final void onUpKey()
	{
		scroll( -1 );
	}


	public final void onDownKey()
	{
		scroll( 1 );
	}


	public final void paint( Graphics g )
	{
		AnimatedSprite f = FarmCanvas.getAnim( font );
		int last = Math.min( lines.size(), firstLine + visibleLines() );

		for ( int i = firstLine; i < last; ++i )
			f.drawString( g, (String)lines.elementAt( i ), x, y + ( i - firstLine ) * f.charHeight() );
	}


	public final void release()
	{
		super.release();

		frame = null;
		upButton = null;
		downButton = null;
		lines = null;
	}
}
