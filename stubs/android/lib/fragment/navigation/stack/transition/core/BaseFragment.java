package lib.fragment.navigation.stack.transition.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the fragment navigation library's screen: a framework Fragment whose view is the
 * one onCreateContentView returns, held by a ContainerFragment.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /** The ContainerFragment that holds this screen, or null. */
    public ContainerFragment getContainer() {
        Fragment parent = getParentFragment();
        return parent instanceof ContainerFragment ? (ContainerFragment) parent : null;
    }

    /** Fades the screen in or out with the container's interpolator when it is shown with a transition. */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        ContainerFragment container = getContainer();
        if (transit == 0 || container == null) return null;
        Animator fade = ObjectAnimator.ofFloat(null, View.ALPHA, enter ? 0f : 1f, enter ? 1f : 0f);
        fade.setInterpolator(container.interpolator);
        return fade;
    }
}
