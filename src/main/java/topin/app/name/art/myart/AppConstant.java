package topin.app.name.art.myart;

import java.util.Arrays;
import java.util.List;

/**
 * FILE_EXTN is fixed-size from Arrays.asList; adding or removing entries throws.
 */
public class AppConstant {
	
	// Number of columns of Grid View
	public static final int NUM_OF_COLUMNS = 3;

	// Gridview image padding
	public static final int GRID_PADDING = 8; // in dp

	// supported file formats
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

}
