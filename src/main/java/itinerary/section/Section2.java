/*
 * Holds a section title and its item list. Only the title is checked for null, and the list is
 * stored as the same object that was passed in.
 */
package itinerary.section;

import app.util.Preconditions2;

public final class Section2 {

	@androidx.annotation.NonNull
	public final java.lang.String title;

	@androidx.annotation.NonNull
	public final java.util.ArrayList items;

	public Section2(@androidx.annotation.NonNull java.lang.String title, @androidx.annotation.NonNull java.util.ArrayList arrayList) {
		Preconditions2.checkNotNull(title, "sectionTitle");
		this.title = title;
		this.items = arrayList;
	}
}
