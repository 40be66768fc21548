package sr.daiv.fragment;

/**
 * One row of the menu: its title and icon.
 */
class MenuEntry {
	String title;
	int iconRes;

	MenuEntry(UnitsMenuFragment menuFragment, String title, int iconRes) {
		this.title = title;
		this.iconRes = iconRes;
	}
}
