/*
 * Builds the fish shop screen anew on each entry. When shop is below zero it lists four shops and
 * a row that leaves; otherwise it lists the five fish of FarmCanvas.menuItems[shop] and a row back
 * to the list. Each row that can be chosen carries a callBack command, event 43 with this screen
 * and a value. handleCommand then either picks a fish or stores a new shop and rebuilds the stage
 * around this screen.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The fish shop: the four shops, and in a shop its five fish, locked, sold or available.
 * Its rows call back into the screen through event 43.
 */
public final class TownScreen extends Widget
{
	/** The open shop, or -1 for the list of shops. */
	public int shop = -1;
	public SpriteBox background;
	public Label title;
	public Label welcome;
	public Menu menu;
	public Button selectButton;
	public Button backButton;

	public final void onEnter()
	{
		Sprite s = FarmCanvas.getSprite( FarmCanvas.menuIconsSprite );
		TaggedValue back;

		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.townIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		title = new Label( LocalizedStrings.getString( 24 ) );
		title.setCentered();
		menu = new Menu( (byte)3 );

		if ( shop < 0 )
		{
			welcome = new Label( LocalizedStrings.getString( 25 ) );
			for ( int c = 0; c < 4; ++c )
				menu.addItem( new Label( LocalizedStrings.getString( 31 + c ) ), new Button( FarmCanvas.getSprite( FarmCanvas.townShop0Index + c ), 0 ), callBack( c ) );
			// Leaving the list uses plain event 39, which the tests use to open the aquarium, so
			// it never comes back through handleCommand.
			back = new TaggedValue( (short)39 );
			menu.addItem( new Label( LocalizedStrings.getString( 40 ) ), new Button( s, 1 ), back );
		}
		else
		{
			welcome = new Label( LocalizedStrings.getString( 27 + shop ) );
			for ( int j = 0; j < 5; ++j )
			{
				FrameData fish = FarmCanvas.menuItems[shop][j];
				Button mark;
				if ( fish.flags == 0 )
					mark = new Button( FarmCanvas.getSprite( FarmCanvas.padlockIndex ), 0 );
				else if ( fish.flags == 2 )
					mark = new Button( FarmCanvas.getSprite( FarmCanvas.soldIndex ), 0 );
				else
					mark = new Button( s, 1 );
				// Only a fish with flag 1 gets a command, value 10 + j. Locked and sold rows get
				// null, so choosing them does nothing.
				menu.addItem( new Label( LocalizedStrings.getString( fish.nameId ) ), mark, fish.flags == 1 ? callBack( 10 + j ) : null );
			}
			// Value -1 reopens the list, and the back button reuses this same command.
			back = callBack( -1 );
			menu.addItem( new Label( LocalizedStrings.getString( 42 ) ), new Button( s, 1 ), back );
		}

		selectButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
		selectButton.pressCommand = new TaggedValue( (short)2 );
		backButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		backButton.command = back;
		backButton.pressCommand = new TaggedValue( (short)8 );

		FarmCanvas.stage.add( background );
		FarmCanvas.stage.add( title );
		FarmCanvas.stage.add( welcome );
		FarmCanvas.stage.add( menu );
		FarmCanvas.stage.add( selectButton );
		FarmCanvas.stage.add( backButton );

		FarmCanvas.stage.fireTarget = menu;
		FarmCanvas.stage.leftSoftTarget = menu;
		FarmCanvas.stage.upTarget = menu;
		FarmCanvas.stage.downTarget = menu;
		FarmCanvas.stage.rightSoftTarget = backButton;
	}


	private TaggedValue callBack( int value )
	{
		// The value is cast to a short; callers pass -1 to 3 or 10 to 14.
		return new TaggedValue( (short)43, new Object[] { this, new TaggedValue( (short)value ) } );
	}


	/**
	 * Opens a shop (0-3) or the list of shops (-1), or chooses the fish 10 + j of the open shop.
	 */
	public final void handleCommand( TaggedValue tv )
	{
		// A value of 10 or more picks fish value - 10 of the open shop, so 12 gives
		// menuItems[shop][2]. Such commands exist only on fish rows, so shop is 0 or more here.
		if ( tv.value >= 10 )
		{
			FarmCanvas.selectedItem = FarmCanvas.menuItems[shop][tv.value - 10];
			FarmCanvas.postMessage( new TaggedValue( (short)35 ) );
		}
		else
		{
			// Resetting the stage and adding this screen back gets it built again for the new
			// shop, as ShopTest sees from the changed rows.
			shop = tv.value;
			FarmCanvas.stage.reset();
			FarmCanvas.stage.add( this );
			FarmCanvas.stage.updateAll();
		}
	}


	public final void layout()
	{
		int corner = menu.frame.getCornerWidth();

		title.setWidth( FarmCanvas.screenWidth );
		title.setPosition( 0, 2 );
		welcome.setWidth( FarmCanvas.screenWidth - 10 );
		welcome.setPosition( 5, title.y + title.height + 2 );
		// The menu sits two corner widths in from each side, hence the width minus four corner
		// widths, and it ends two corner widths above the back button.
		menu.setPosition( corner * 2, welcome.y + welcome.height + menu.titleBar.height );
		menu.setWidth( FarmCanvas.screenWidth - corner * 4 );
		menu.setHeight( FarmCanvas.screenHeight - menu.y - backButton.height - corner * 2 );
		selectButton.setPosition( 0, FarmCanvas.screenHeight - selectButton.height );
		backButton.setPosition( FarmCanvas.screenWidth - backButton.width, FarmCanvas.screenHeight - backButton.height );
	}


	/**
	 * After this, layout must not run until onEnter builds the widgets again.
	 */
	public final void release()
	{
		background = null;
		title = null;
		welcome = null;
		menu = null;
		selectButton = null;
		backButton = null;
	}
}
