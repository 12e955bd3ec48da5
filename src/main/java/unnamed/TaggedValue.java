package unnamed;

/**
 * Pairs a short code with an optional object. Neither is interpreted here.
 */
public final class TaggedValue {
	/**
	 * The value this object is currently holding.
	 */
	public short value;
	
	/**
	 * Any auxiliary object. Null if there's none.
	 */
	public Object payload;
	
	/**
	 * Constructs a TaggedValue object
	 * 
	 * @param value its value
	 */
	public TaggedValue(short value) {
		// With this constructor the payload stays null.
		this.value = value;
	}

	/**
	 * Constructs a TaggedValue object
	 * 
	 * @param value its value
	 * @param payload its payload
	 */
	public TaggedValue(short value, Object payload) {
		this.value = value;
		this.payload = payload;
	}
}
