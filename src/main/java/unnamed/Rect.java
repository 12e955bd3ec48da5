package unnamed;

/**
 * A rectangle of the screen; used for dirty regions and clipping.
 */
public final class Rect
{
	public int x;
	public int y;
	public int width;
	public int height;


	public final void set( int x, int y, int width, int height )
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}


	/**
	 * Clips this rectangle to the given one; it becomes empty when the two are disjoint.
	 */
	public final void intersect( int x, int y, int width, int height )
	{
		int right = Math.min( this.x + this.width, x + width );
		int bottom = Math.min( this.y + this.height, y + height );

		this.x = Math.max( this.x, x );
		this.y = Math.max( this.y, y );
		this.width = Math.max( 0, right - this.x );
		this.height = Math.max( 0, bottom - this.y );
	}


	public final boolean intersects( Rect r )
	{
		return this.width > 0 && this.height > 0 && r.width > 0 && r.height > 0
			&& r.x < this.x + this.width && this.x < r.x + r.width
			&& r.y < this.y + this.height && this.y < r.y + r.height;
	}


	/**
	 * Grows this rectangle to hold the given one too.
	 */
	public final void union( Rect r )
	{
		int right = Math.max( this.x + this.width, r.x + r.width );
		int bottom = Math.max( this.y + this.height, r.y + r.height );

		this.x = Math.min( this.x, r.x );
		this.y = Math.min( this.y, r.y );
		this.width = right - this.x;
		this.height = bottom - this.y;
	}


	public static boolean contains( int x, int y, int width, int height, int px, int py )
	{
		return px >= x && py >= y && px < x + width && py < y + height;
	}
}
