package resource;

import org.obvivex.sysresource.resource.WBRes;

/** A list of resources (backgrounds, frames, stickers, templates, filters) served by position. */
public interface ResProvider {
    int getCount();

    WBRes getRes(int index);
}
