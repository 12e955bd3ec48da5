/*
 * A full-screen black widget that puts the splash title on the stage when it is entered and
 * centers the title at layout. After a fixed number of update ticks it posts its stored message
 * once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the splash title for a moment, then posts next.
 */
public final class DelayedScreen extends Widget
{
	public static final int DELAY_TICKS = 20;

	public TaggedValue next;
	public SpriteBox title;
	public int ticks;

	public DelayedScreen( TaggedValue next )
	{
		this.next = next;
		title = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashTitleIndex ) );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( title );
	}


	public final void layout()
	{
		setPosition( 0, 0 );
		setWidth( FarmCanvas.screenWidth );
		setHeight( FarmCanvas.screenHeight );
		title.centerOnScreen();
	}


	public final void paint( Graphics g )
	{
		g.setColor( 0 );
		g.fillRect( x, y, width, height );
	}


	public final void update()
	{
		// The == test is true only on the 20th tick; later ticks keep counting but post nothing
		// more.
		if ( ++ticks == DELAY_TICKS )
			FarmCanvas.postMessage( next );
	}


	public final void release()
	{
		super.release();

		next = null;
		title = null;
	}
}
