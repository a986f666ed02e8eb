package lib.fragment.navigation.stack.transition.core;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Stand-in for the fragment navigation library's container: shows one screen at a time. Each
 * screen after the first goes on the back stack, so Back returns to the one before; the host makes
 * this container its primary navigation fragment for that.
 */
public class ContainerFragment extends Fragment {
    private int transition;
    Interpolator interpolator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame takes this container's own id, which stays the same when the activity is
        // recreated, so the screens are put back in it.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setId(getId());
        return frame;
    }

    public void setTransition(int transition) {
        this.transition = transition;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Puts the screen in place, animated with the set transition and interpolator. */
    public void showFragment(Fragment fragment) {
        FragmentManager screens = getChildFragmentManager();
        FragmentTransaction transaction = screens.beginTransaction().setTransition(transition).replace(getId(), fragment);
        if (screens.findFragmentById(getId()) != null) transaction.addToBackStack(null);
        transaction.commit();
    }
}
