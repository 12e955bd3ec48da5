/*
 * Runs the start-up screens on ticks: update counts ticks and, by kind, either switches the
 * visible logo every LOGO_TICKS or grows a loading bar over BAR_TICKS. It paints a black
 * full-screen backdrop and the bar itself, while the logos and splash parts are separate widgets
 * on the stage. When done it hands next on: for the logos directly to FarmCanvas.postMessage, for
 * the splash by making next its own command and pressCommand so that the following key or tap
 * carries it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The start: kind 0 shows the publisher logos in turn and then posts next; kind 1 shows the game's
 * splash with a bar that fills, then "Press any key", and a key or a tap posts next.
 */
public final class LoadingScreen extends Widget
{
	public static final int LOGO_TICKS = 30;
	public static final int BAR_TICKS = 40;

	public byte kind;
	public TaggedValue next;
	public int ticks;
	public SpriteBox[] parts;
	public Label pressKey;

	public LoadingScreen( byte kind, TaggedValue next )
	{
		this.kind = kind;
		this.next = next;

		if ( kind == 0 )
		{
			parts = new SpriteBox[] {
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.softGamesLogoIndex ) ),
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.softGamesDeIndex ) ),
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.mobileForceIndex ) ) };
		}
		else
		{
			parts = new SpriteBox[] {
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashGrassIndex ) ),
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashCowBodyIndex ) ),
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashCowHeadIndex ) ),
				new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashTitleIndex ) ) };
			pressKey = new Label( LocalizedStrings.getString( 0 ) );
			pressKey.setCentered();
			pressKey.setVisible( false );
		}
	}


	public final void onEnter()
	{
		for ( int i = 0; i < parts.length; ++i )
			FarmCanvas.stage.add( parts[i] );

		if ( kind == 1 )
		{
			FarmCanvas.stage.add( pressKey );
			// Every key is routed to this screen, but command and pressCommand stay unset until
			// update completes the bar.
			FarmCanvas.stage.fireTarget = FarmCanvas.stage.leftSoftTarget = FarmCanvas.stage.rightSoftTarget = this;
			FarmCanvas.stage.upTarget = FarmCanvas.stage.downTarget = this;
			FarmCanvas.stage.leftTarget = FarmCanvas.stage.rightTarget = this;
		}
	}


	public final void layout()
	{
		setPosition( 0, 0 );
		setWidth( FarmCanvas.screenWidth );
		setHeight( FarmCanvas.screenHeight );

		if ( kind == 0 )
		{
			for ( int i = 0; i < parts.length; ++i )
			{
				parts[i].centerOnScreen();
				// Only the logo whose turn it is shows: with LOGO_TICKS 30, ticks 0 to 29 show
				// parts[0], 30 to 59 parts[1] and 60 to 89 parts[2].
				parts[i].setVisible( i == ticks / LOGO_TICKS );
			}
		}
		else
		{
			SpriteBox grass = parts[0], body = parts[1], head = parts[2], title = parts[3];
			grass.setPosition( FarmCanvas.centerX - grass.width / 2, FarmCanvas.screenHeight - grass.height );
			body.setPosition( FarmCanvas.centerX - body.width / 2, grass.y - body.height );
			head.setPosition( body.x + body.width - head.width / 2, body.y - head.height / 2 );
			title.setPosition( FarmCanvas.centerX - title.width / 2, 0 );
			pressKey.setWidth( FarmCanvas.screenWidth );
			pressKey.setPosition( 0, barY() );
		}
	}


	private int barY()
	{
		// The bar sits halfway between the title's bottom and the cow body's top; a title 40 high
		// and a body at y 120 give 40 + 40 = 80.
		return parts[3].height + ( parts[1].y - parts[3].height ) / 2;
	}


	public final void update()
	{
		ticks++;

		if ( kind == 0 )
		{
			if ( ticks % LOGO_TICKS == 0 )
			{
				// At tick 90, ticks / LOGO_TICKS reaches 3, the number of parts, so next is posted
				// instead of laying out a fourth logo.
				if ( ticks / LOGO_TICKS == parts.length )
					FarmCanvas.postMessage( next );
				else
					layout();
			}
		}
		else if ( ticks <= BAR_TICKS )
		{
			FarmCanvas.stage.invalidate( 0, barY(), width, 4 );

			if ( ticks == BAR_TICKS )
			{
				pressKey.setVisible( true );
				command = pressCommand = next;
			}
		}
	}


	public final void paint( Graphics g )
	{
		g.setColor( 0 );
		g.fillRect( x, y, width, height );

		if ( kind == 1 && ticks < BAR_TICKS )
		{
			g.setColor( 0xFFFFFF );
			g.fillRect( 10, barY(), ( width - 20 ) * ticks / BAR_TICKS, 4 );
		}
	}


	public final void release()
	{
		super.release();

		next = null;
		parts = null;
		pressKey = null;
	}
}
