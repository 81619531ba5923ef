package tabdata;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.sg.quatevel.view.SquareMainView;

/** What the square editor gives each page of its fit action bar. */
public class ActionBarTabData {
    public SquareMainView mainView;
    /** The area the canvas may take. */
    public int width;
    public int height;
    /** True while the canvas is square. */
    public MutableLiveData<Boolean> stateLive;
    /** The download spinner of the editor. */
    public View downloadView;
}
