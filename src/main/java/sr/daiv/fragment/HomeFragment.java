/*
 * Hosts one feature screen, chosen by the menu title passed to newInstance, over a randomly picked
 * gradient background. onCreate reads the title from the arguments and draws a background index
 * from 0 to 4. onCreateView applies the matching drawable. For the four known titles it places a
 * fresh child fragment into container_fragment through the child fragment manager; any other title
 * leaves the container empty.
 */
package sr.daiv.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.dalbetix.phonetics.R;

import java.util.Random;

public class HomeFragment extends Fragment {

    private FragmentManager fragmentManager;
    private View container;
    protected String menuTitle;
    private int bgIndex;
    Random random = new Random();

    /**
     * Use this rather than the bare constructor, because onCreate reads the title from the
     * arguments and fails without them.
     */
    public static HomeFragment newInstance(String menuTitle) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("slideMenuItemId", menuTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        menuTitle = getArguments().getString("slideMenuItemId");
        // nextInt(5) gives 0 to 4, and each value has its own drawable below. It is drawn once per
        // onCreate, so it stays the same when only the view is recreated.
        bgIndex = random.nextInt(5);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        Resources resources = getResources();
        switch (bgIndex) {
            case 1:
                v.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gradient_1));
                break;
            case 2:
                v.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gradient_2));
                break;
            case 3:
                v.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gradient_3));
                break;
            case 4:
                v.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gradient_4));
                break;
            default:
                v.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_gradient_0));
                break;
        }
        Fragment targetFragment;
        // Matched against the exact menu text. A title outside these four cases returns the bare
        // background view.
        switch (menuTitle) {
            case "音标学习":
                targetFragment = new StudyTabsFragment();
                break;
            case "音标测试":
                targetFragment = new PhoneticTestFragment();
                break;
            case "分组对比":
                targetFragment = new GroupCompareFragment();
                break;
            case "听音辨词":
                targetFragment = new DistinguishFragment();
                break;
            default:
                return v;
        }
        // The replace runs on every onCreateView, so a recreated view gets a new child fragment in
        // place of the earlier one.
        fragmentManager.beginTransaction()
                .replace(R.id.container_fragment, targetFragment)
                .commit();
        return v;
    }

}
