package app.backgroundlist;

import com.sg.jalbelio.view.SquareBgFragment;

import java.util.List;

/** The group whose entries the fit bar's second strip shows, and the page they apply to. */
public class ResSelection {
    public final SquareBgFragment fragment;
    public final List resources;
    public final String name;

    public ResSelection(SquareBgFragment fragment, List resources, String name) {
        this.fragment = fragment;
        this.resources = resources;
        this.name = name;
    }
}
