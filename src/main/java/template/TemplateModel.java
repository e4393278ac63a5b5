/*
 * Serializable value object for one template: index, two image resource ids, name, URL and a
 * mutable show flag. The constructor rejects a null name or URL through Kotlin's null-check
 * intrinsic. equals and hashCode both cover all six fields, so changing show after adding the
 * object to a hash-based collection changes its hash.
 */
package template;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TemplateModel implements Serializable {
    public final int index;
    public final int imageResource;
    public final int enlargeImageResource;
    public final String name;
    public final String httpUrl;
    public boolean show;

    public TemplateModel(int index, int imgResource, int enlargeImgResource, String name, String httpUrl, boolean show) {
        // These throw when name or httpUrl is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(httpUrl, "httpUrl");
        this.index = index;
        this.imageResource = imgResource;
        this.enlargeImageResource = enlargeImgResource;
        this.name = name;
        this.httpUrl = httpUrl;
        this.show = show;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TemplateModel))
            return false;
        TemplateModel tempModel = (TemplateModel) other;
        if (this.index != tempModel.index)
            return false;
        if (this.imageResource != tempModel.imageResource)
            return false;
        if (this.enlargeImageResource != tempModel.enlargeImageResource)
            return false;
        // Intrinsics.areEqual is a null-tolerant equals. The int fields are compared before the
        // strings.
        if (!Intrinsics.areEqual(this.name, tempModel.name))
            return false;
        if (!Intrinsics.areEqual(this.httpUrl, tempModel.httpUrl))
            return false;
        return this.show == tempModel.show;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold in field order. For example, index 1 and imageResource 2 give
        // 1*31+2 = 33 before the remaining fields are folded in.
        int hc1 = Integer.hashCode(this.index) * 31 + Integer.hashCode(this.imageResource);
        int hc2 = hc1 * 31 + Integer.hashCode(this.enlargeImageResource);
        int hc3 = hc2 * 31 + this.name.hashCode();
        int hc4 = hc3 * 31 + this.httpUrl.hashCode();
        return hc4 * 31 + (this.show ? 1 : 0);
    }

    public final String getHttpUrl() {
        return this.httpUrl;
    }

    @Override
    public String toString() {
        // The labels use the constructor parameter names imgResource and enlargeImgResource rather
        // than the field names.
        return "TempleModel(index=" + this.index + ", imgResource=" + this.imageResource + ", enlargeImgResource=" + this.enlargeImageResource + ", name=" + this.name + ", httpUrl=" + this.httpUrl + ", show=" + this.show + ")";
    }

    public final int getImageResource() {
        return this.imageResource;
    }
}
