package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The match-3 minigame: lines of three or more gems of one kind, across or down, vanish, the gems above
 * fall and new ones fill in. The task is a number of lines of at least a length of one kind, in time.
 */
public final class BoardScreen extends Widget
{
	public static final int COLUMNS = 8;
	public static final int ROWS = 8;
	public static final int KINDS = 6;
	public static final int TICKS_PER_LINE = 600;
	public static final int EFFECT_TICKS = 8;
	/** The commands that the screen's own buttons send back to it through event 43. */
	public static final short WARN = 0;
	public static final short RESUME = 1;

	public int[][] grid = new int[COLUMNS][ROWS];
	public boolean[][] cleared = new boolean[COLUMNS][ROWS];
	public int cell;
	public int cursorX;
	public int cursorY;
	public boolean picked;
	public int goalKind;
	public int goalLength;
	public int linesLeft;
	public int timeLeft;
	public int timeTotal;
	public int ticks;
	public int effectTicks;

	public SpriteBox background;
	public SpriteBox hud;
	public Label collect;
	public SpriteBox goalGem;
	public SpriteBox owed;
	public SpriteBox hourglass;
	public SpriteBox timeBar;
	public Button leftButton;
	public Button rightButton;
	public TextBox message;

	public BoardScreen()
	{
		int[] task = task( FarmCanvas.selectedItem );
		goalKind = task[0];
		linesLeft = task[1];
		goalLength = task[2];
		// One spare line's worth of time is given: 2 lines owed means 600 * 3 = 1800 ticks.
		timeLeft = timeTotal = TICKS_PER_LINE * ( linesLeft + 1 );

		for ( int x = 0; x < COLUMNS; ++x )
		{
			for ( int y = 0; y < ROWS; ++y )
			{
				// The grid fills column by column, top down, so only the cells left of and above
				// this one are set yet. A kind is drawn again while it would make three across or
				// down, so the board starts with no line.
				int k;
				do
					k = FarmCanvas.randomInt( KINDS );
				while ( x >= 2 && grid[x - 1][y] == k && grid[x - 2][y] == k || y >= 2 && grid[x][y - 1] == k && grid[x][y - 2] == k );
				grid[x][y] = k;
			}
		}

		Sprite orbs = FarmCanvas.getSprite( FarmCanvas.orbsSprite );
		// The gem sprite's width is the cell size for both directions, so the board is square.
		cell = orbs.getWidth();
		width = height = cell * COLUMNS;
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.boardBgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		hud = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.hudBgTileIndex ), 0, 0, FarmCanvas.screenWidth, 0 );
		collect = new Label( LocalizedStrings.getString( 46 ) );
		goalGem = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.miniOrbsSprite ), goalKind, 0 );
		owed = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.miniOrbFontSprite ), linesLeft, 0 );
		hourglass = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.hourglassIndex ) );
		Sprite bar = FarmCanvas.getSprite( FarmCanvas.timebarSprite );
		timeBar = new SpriteBox( bar, 0, 0, 0, bar.getHeight() );
		Sprite keys = FarmCanvas.getSprite( FarmCanvas.softkeysSprite );
		leftButton = new Button( keys, 0 );
		leftButton.pressCommand = new TaggedValue( (short)7 );
		rightButton = new Button( keys, 2 );
		rightButton.pressCommand = new TaggedValue( (short)8 );
	}


	/**
	 * The task for a fish: { gem kind, lines, length } from its shop and its place in the shop;
	 * with no fish (the first task after a new game) the smallest one.
	 */
	public static int[] task( FrameData fish )
	{
		// Shop c sets the gem kind, and place j the size. For j = 0..4 the lines are 1, 2, 2, 3, 3
		// and the lengths 3, 3, 3, 4, 4. The last fish gives 3 lines of 4 and 600 * 4 = 2400
		// ticks.
		for ( int c = 0; c < 4; ++c )
		{
			for ( int j = 0; j < 5; ++j )
			{
				if ( FarmCanvas.menuItems[c][j] == fish )
					return new int[] { c, 1 + ( j + 1 ) / 2, 3 + j / 3 };
			}
		}
		return new int[] { 0, 1, 3 };
	}


	public final void onEnter()
	{
		FarmCanvas.stage.replace( this, background );
		FarmCanvas.stage.add( hud );
		FarmCanvas.stage.add( collect );
		FarmCanvas.stage.add( goalGem );
		FarmCanvas.stage.add( owed );
		FarmCanvas.stage.add( hourglass );
		FarmCanvas.stage.add( timeBar );
		FarmCanvas.stage.add( leftButton );
		FarmCanvas.stage.add( rightButton );

		// With no fish, text 52 shows first and either soft key starts play; otherwise play starts
		// at once.
		if ( FarmCanvas.selectedItem == null )
			showMessage( 52, callBack( RESUME ), callBack( RESUME ) );
		else
			hideMessage();
	}


	public final void layout()
	{
		int keysHeight = rightButton.height;

		collect.setPosition( 4, 4 );
		goalGem.setPosition( collect.x + collect.width + 4, 2 );
		owed.setPosition( goalGem.x + goalGem.width + 4, 5 );
		hourglass.setPosition( 4, goalGem.y + goalGem.height + 2 );
		timeBar.setPosition( hourglass.x + hourglass.width + 4, hourglass.centerY() - timeBar.height / 2 );
		hud.setHeight( hourglass.y + hourglass.height + 2 );
		// This must come after the time bar is placed, as its width is measured from timeBar.x.
		showTime();
		// The board is centred across and in the height left between the hud and the soft keys.
		setPosition( FarmCanvas.centerX - width / 2, hud.height + ( FarmCanvas.screenHeight - hud.height - keysHeight - height ) / 2 );
		leftButton.setPosition( 0, FarmCanvas.screenHeight - keysHeight );
		rightButton.setPosition( FarmCanvas.screenWidth - rightButton.width, FarmCanvas.screenHeight - keysHeight );
	}


	private TaggedValue callBack( short value )
	{
		// Event 43 carries this screen and the value; the value comes back to handleCommand.
		return new TaggedValue( (short)43, new Object[] { this, new TaggedValue( value ) } );
	}


	/**
	 * Shows a text over the board; the left soft key posts yes, the right one no. The game waits meanwhile.
	 */
	private void showMessage( int textId, TaggedValue yes, TaggedValue no )
	{
		message = new TextBox( LocalizedStrings.getString( textId ), FarmCanvas.font2AnimIndex, 7 );
		FarmCanvas.stage.add( message );
		message.layout();
		// Removing and adding the buttons again puts them after the message on the stage.
		FarmCanvas.stage.remove( leftButton );
		FarmCanvas.stage.add( leftButton );
		FarmCanvas.stage.remove( rightButton );
		FarmCanvas.stage.add( rightButton );
		leftButton.command = yes;
		rightButton.command = no;
		leftButton.setVisible( true );

		FarmCanvas.stage.fireTarget = FarmCanvas.stage.leftSoftTarget = leftButton;
		FarmCanvas.stage.rightSoftTarget = rightButton;
		FarmCanvas.stage.upTarget = FarmCanvas.stage.downTarget = message;
		// Left and right go nowhere, so the cursor stays put while a text shows.
		FarmCanvas.stage.leftTarget = FarmCanvas.stage.rightTarget = null;
	}


	private void hideMessage()
	{
		FarmCanvas.stage.remove( message );
		message = null;
		leftButton.setVisible( false );
		// During play the left key is hidden, and right soft asks whether to leave.
		rightButton.command = callBack( WARN );

		FarmCanvas.stage.fireTarget = this;
		FarmCanvas.stage.leftSoftTarget = null;
		FarmCanvas.stage.rightSoftTarget = rightButton;
		FarmCanvas.stage.upTarget = FarmCanvas.stage.downTarget = this;
		FarmCanvas.stage.leftTarget = FarmCanvas.stage.rightTarget = this;
	}


	public final void handleCommand( TaggedValue tv )
	{
		// WARN shows text 43: left soft posts 37, the same as the briefing's back button, and
		// right soft resumes. RESUME hides the text.
		if ( tv.value == WARN )
			showMessage( 43, new TaggedValue( (short)37 ), callBack( RESUME ) );
		else
			hideMessage();
	}


	public final void update()
	{
		ticks++;

		// The decrement runs only while the effect is on. When it reaches 0 the explosion marks
		// are dropped.
		if ( effectTicks > 0 && --effectTicks == 0 )
			cleared = new boolean[COLUMNS][ROWS];

		// The board repaints each tick only while something on it animates.
		if ( effectTicks > 0 || picked )
			repaint();

		// The clock stops while a text shows. It stops for good at 0, because the time-out text
		// stays up.
		if ( message == null && --timeLeft >= 0 )
		{
			showTime();

			if ( timeLeft == 0 )
			{
				// With no fish a time-out posts 38, as the briefing's start button does; otherwise
				// 37.
				TaggedValue next = new TaggedValue( FarmCanvas.selectedItem == null ? (short)38 : (short)37 );
				showMessage( 44, next, next );
			}
		}
	}


	private void showTime()
	{
		// Multiplying before dividing keeps the fraction. A 100-pixel span with 900 of 1800 ticks
		// left gives 50 pixels.
		timeBar.setWidth( ( FarmCanvas.screenWidth - timeBar.x - 4 ) * timeLeft / timeTotal );
	}


	// keys: fire picks the gem under the cursor, a direction moves the cursor or swaps the picked gem
	public final void onFireKey()
	{
		picked = !picked;
		repaint();
	}


	public final void onUpKey()
	{
		moveCursor( 0, -1 );
	}


	public final void onDownKey()
	{
		moveCursor( 0, 1 );
	}


	public final void onLeftKey()
	{
		moveCursor( -1, 0 );
	}


	public final void onRightKey()
	{
		moveCursor( 1, 0 );
	}


	private void moveCursor( int dx, int dy )
	{
		int nx = cursorX + dx;
		int ny = cursorY + dy;

		// A move off the board does nothing, and a picked gem stays picked.
		if ( nx < 0 || ny < 0 || nx >= COLUMNS || ny >= ROWS )
			return;

		// With a gem picked, a direction swaps it with its neighbour. The cursor stays on the
		// first cell.
		if ( picked )
		{
			picked = false;
			swap( cursorX, cursorY, nx, ny );
		}
		else
		{
			cursorX = nx;
			cursorY = ny;
		}
		repaint();
	}


	// a tap picks a gem; a tap on a neighbour of the picked gem swaps the two
	public final boolean pointerPressed( int px, int py )
	{
		int cx = ( px - x ) / cell;
		int cy = ( py - y ) / cell;

		// A sum of 1 means the tapped cell is straight above, below, left or right of the picked
		// one.
		if ( picked && Math.abs( cx - cursorX ) + Math.abs( cy - cursorY ) == 1 )
		{
			moveCursor( cx - cursorX, cy - cursorY );
		}
		else
		{
			cursorX = cx;
			cursorY = cy;
			picked = true;
			repaint();
		}
		return true;
	}


	/**
	 * Swaps two gems; a swap that makes no line is undone.
	 */
	public final void swap( int x1, int y1, int x2, int y2 )
	{
		int k = grid[x1][y1];
		grid[x1][y1] = grid[x2][y2];
		grid[x2][y2] = k;

		// When no line forms the grid is as the swap left it, so swapping back restores it. After
		// a line, gems have fallen and nothing is undone.
		if ( !resolve() )
		{
			grid[x2][y2] = grid[x1][y1];
			grid[x1][y1] = k;
		}
		else if ( linesLeft == 0 )
		{
			win();
		}
	}


	/**
	 * Removes every line, lets the gems above fall and fills in, as long as lines form.
	 * @return whether any line was removed
	 */
	public final boolean resolve()
	{
		boolean any = false;

		while ( true )
		{
			boolean[][] hit = new boolean[COLUMNS][ROWS];
			int longest = 0;

			for ( int x = 0; x < COLUMNS; ++x )
			{
				for ( int y = 0; y < ROWS; ++y )
				{
					// Every cell is tried as the start of a line both ways. mark gives 0 inside a
					// line, so each line counts once; crossing lines share cells and both count.
					longest = Math.max( longest, mark( hit, x, y, 1, 0 ) );
					longest = Math.max( longest, mark( hit, x, y, 0, 1 ) );
				}
			}

			if ( longest == 0 )
				return any;

			any = true;
			// Sound 2 marks any line longer than three.
			FarmCanvas.soundBank.play( longest > 3 ? 2 : 1 );
			fall( hit );
		}
	}


	/**
	 * Marks the line that starts at x, y in the direction dx, dy, if it is one, and counts it for the task.
	 * @return the line's length, or 0
	 */
	private int mark( boolean[][] hit, int x, int y, int dx, int dy )
	{
		int k = grid[x][y];

		// If the previous cell has the same kind, this cell is inside a line. With dx or dy 0,
		// that bound always holds.
		if ( x >= dx && y >= dy && grid[x - dx][y - dy] == k )
			return 0;

		int n = 1;
		while ( x + n * dx < COLUMNS && y + n * dy < ROWS && grid[x + n * dx][y + n * dy] == k )
			n++;

		if ( n < 3 )
			return 0;

		for ( int i = 0; i < n; ++i )
			hit[x + i * dx][y + i * dy] = true;

		// Only lines of the goal kind and at least the goal length count, cascades included. The
		// count never goes below zero.
		if ( k == goalKind && n >= goalLength && linesLeft > 0 )
		{
			linesLeft--;
			owed.frame = linesLeft;
			owed.repaint();
		}
		return n;
	}


	/**
	 * Drops the gems above the hit ones and fills the columns from the top with new ones.
	 */
	private void fall( boolean[][] hit )
	{
		for ( int x = 0; x < COLUMNS; ++x )
		{
			// to is the lowest free row. Kept gems are copied down in order, then the rows above
			// are filled. Hits on rows 6 and 7 move rows 0-5 to 2-7, and rows 0-1 get new gems.
			int to = ROWS - 1;

			for ( int y = ROWS - 1; y >= 0; --y )
			{
				if ( hit[x][y] )
					cleared[x][y] = true;
				else
					grid[x][to--] = grid[x][y];
			}

			for ( ; to >= 0; --to )
				grid[x][to] = FarmCanvas.randomInt( KINDS );
		}
		effectTicks = EFFECT_TICKS;
	}


	private void win()
	{
		TaggedValue next;

		// With no fish, 19 posts 42 and then 39. Otherwise the fish is marked with flags 2, which
		// the shop shows as sold.
		if ( FarmCanvas.selectedItem == null )
		{
			next = new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)42 ), new TaggedValue( (short)39 ) } );
		}
		else
		{
			FarmCanvas.selectedItem.flags = 2;
			FarmCanvas.tryAdvance();
			next = new TaggedValue( FarmCanvas.levelComplete ? (short)41 : (short)39 );
		}
		showMessage( 45, next, next );
	}


	public final void paint( Graphics g )
	{
		Sprite orbs = FarmCanvas.getSprite( FarmCanvas.orbsSprite );
		Sprite explosion = FarmCanvas.getSprite( FarmCanvas.explosionSprite );
		Sprite effect = FarmCanvas.getSprite( FarmCanvas.matchEffectSprite );

		for ( int cx = 0; cx < COLUMNS; ++cx )
		{
			for ( int cy = 0; cy < ROWS; ++cy )
			{
				orbs.setFrame( grid[cx][cy] );
				orbs.setPosition( x + cx * cell, y + cy * cell );
				orbs.paint( g );

				if ( cleared[cx][cy] )
				{
					// The explosion frame steps up as effectTicks counts down, wrapping at the
					// sprite's frame count.
					explosion.setFrame( ( EFFECT_TICKS - effectTicks ) % explosion.getRawFrameCount() );
					explosion.setPosition( x + cx * cell + ( cell - explosion.getWidth() ) / 2, y + cy * cell + ( cell - explosion.getHeight() ) / 2 );
					explosion.paint( g );
				}
			}
		}

		if ( picked )
		{
			effect.setFrame( ticks % effect.getRawFrameCount() );
			effect.setPosition( x + cursorX * cell, y + cursorY * cell );
			effect.paint( g );
		}

		g.setColor( 0xFFFFFF );
		// Width and height cell - 1 keep the cursor frame inside the cell.
		g.drawRect( x + cursorX * cell, y + cursorY * cell, cell - 1, cell - 1 );
	}


	public final void release()
	{
		background = null;
		hud = null;
		collect = null;
		goalGem = null;
		owed = null;
		hourglass = null;
		timeBar = null;
		leftButton = null;
		rightButton = null;
		message = null;
	}
}
