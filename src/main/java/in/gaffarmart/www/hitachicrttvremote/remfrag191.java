/*
 * Fragment subclass that adds no fields or methods to Fragment.
 */
package in.gaffarmart.www.hitachicrttvremote;

import androidx.fragment.app.Fragment;

public class remfrag191 extends Fragment {
}
