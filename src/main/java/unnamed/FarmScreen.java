/*
 * Builds the aquarium view: a tiled background, the farm image with hills and grass over it, and,
 * for each of the four shops, the fish that FarmCanvas.findLastActive returns, drawn from its own
 * image. onEnter adds the widgets back to front, with the fish between the hills and the grass.
 * Fire and the left soft key go to the shop button and the right soft key to the menu button.
 * layout centers the farm on the screen and places every other widget relative to it or to the
 * screen edges.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The aquarium: for each shop the last fish bought swims at its place; left soft opens the shop, right soft the main menu.
 */
public final class FarmScreen extends Widget
{
	public SpriteBox background;
	public SpriteBox farm;
	public SpriteBox hills;
	public SpriteBox grass;
	/**
	 * A slot stays null when a shop has nothing found; fishes[c] and bought[c] are set together,
	 * so a non-null fish always has its FrameData for layout.
	 */
	public SpriteBox[] fishes = new SpriteBox[4];
	public FrameData[] bought = new FrameData[4];
	public Button shopButton;
	public Button menuButton;

	public FarmScreen()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		farm = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.farmIndex ) );
		hills = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.farmHillsIndex ) );
		grass = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.farmGrassIndex ) );

		for ( int c = 0; c < 4; ++c )
		{
			bought[c] = FarmCanvas.findLastActive( c );
			if ( bought[c] != null )
				fishes[c] = new SpriteBox( new Sprite( FarmCanvas.getImage( bought[c].imageIndex ) ) );
		}

		shopButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
		shopButton.command = new TaggedValue( (short)37 );
		shopButton.pressCommand = new TaggedValue( (short)7 );
		menuButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		menuButton.command = new TaggedValue( (short)22 );
		menuButton.pressCommand = new TaggedValue( (short)8 );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( background );
		FarmCanvas.stage.add( farm );
		FarmCanvas.stage.add( hills );

		for ( int c = 0; c < 4; ++c )
			FarmCanvas.stage.add( fishes[c] );

		FarmCanvas.stage.add( grass );
		FarmCanvas.stage.add( shopButton );
		FarmCanvas.stage.add( menuButton );

		FarmCanvas.stage.fireTarget = shopButton;
		FarmCanvas.stage.leftSoftTarget = shopButton;
		FarmCanvas.stage.rightSoftTarget = menuButton;
	}


	public final void layout()
	{
		background.setWidth( FarmCanvas.screenWidth );
		background.setHeight( FarmCanvas.screenHeight );
		farm.setPosition( FarmCanvas.centerX - farm.width / 2, FarmCanvas.centerY - farm.height / 2 );
		// Grass sits on the farm's bottom edge and the hills sit directly on top of the grass;
		// only grass.height is read here, so grass need not be positioned first.
		hills.setPosition( farm.x, farm.y + farm.height - grass.height - hills.height );
		grass.setPosition( farm.x, farm.y + farm.height - grass.height );

		// a fish's hotspot is where it swims, from the aquarium's left edge and middle
		for ( int c = 0; c < 4; ++c )
		{
			if ( fishes[c] != null )
				fishes[c].setPosition( farm.x + bought[c].hotspotX, farm.centerY() + bought[c].hotspotY );
		}

		shopButton.setPosition( 0, FarmCanvas.screenHeight - shopButton.height );
		menuButton.setPosition( FarmCanvas.screenWidth - menuButton.width, FarmCanvas.screenHeight - menuButton.height );
	}


	public final void release()
	{
		background = null;
		farm = null;
		hills = null;
		grass = null;
		fishes = null;
		bought = null;
		shopButton = null;
		menuButton = null;
	}
}
