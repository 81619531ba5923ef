package filterres;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;

/** A vignette entry of the square editor: the vignette filter type (one of the VIGNETTE kinds) it applies. */
public class VignetteRes extends WBImageRes {
    public GPUFilterType filterType = GPUFilterType.VIGNETTE;
}
