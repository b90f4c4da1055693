/*
 * Pulls an og:image URL out of a fetched HTML page and reports it as one stream link. The request
 * layer calls onSuccess with the page text or onFailure with an error. Both paths cast the stored
 * listener to ResultCallbackAdapter and notify that adapter's callback. New links are appended to
 * the adapter's existing list, which is never cleared here.
 */
package app.htmlmeta;

import sources.ResultCallbackAdapter;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;
import links.StreamLink;
import request.LoadException;
import request.RequestCallbacks;

public final class MetaImageHandler implements RequestCallbacks.OnSuccessListener,
        RequestCallbacks.OnFailureListener {

    /**
     * Must be a ResultCallbackAdapter at runtime, since both callbacks cast it to that type.
     */
    public final DialogCloseListener listener;

    @Override
    public void onSuccess(Object response) {
        DialogCloseListener dialogCloseListener = this.listener;
        String contents = (String) response;
        // A null body returns without calling onLinksLoaded or onError.
        if (contents == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        ImageInfo imageInfo = new ImageInfo();
        String prefix = "<meta name=\"og:image\" content=\"";

        // The match is on exact text, so a tag written with property= or with other spacing or
        // quoting is not found; for content="a.jpg" the remainder starts at a.jpg and the URL
        // becomes a.jpg.
        int ogImageIndex = contents.indexOf(prefix);
        String imageUrl = null;
        if (ogImageIndex != -1) {
            String imageTagRemainder = contents.substring(ogImageIndex + prefix.length());
            // The og:image content ends at its closing quote, whatever closes the tag. Only the
            // first matching tag is read.
            imageUrl = HtmlEntities.decode(imageTagRemainder.substring(0, imageTagRemainder.indexOf("\"")));
        }

        imageInfo.url = imageUrl;

        // Only the og:image URL is kept; the title and thumbnail lookups below are discarded.
        String titlePrefix = "<meta name=\"og:title\" content=\"";
        int ogTitleIndex = contents.indexOf(titlePrefix);
        if (ogTitleIndex != -1) {
            String titleTagRemainder = contents.substring(ogTitleIndex + titlePrefix.length());
            HtmlEntities.decode(titleTagRemainder.substring(0, titleTagRemainder.indexOf("\"")));
        }

        String thumbPrefix = "<meta name=\"og:image\" content=\"";
        int ogThumbIndex = contents.indexOf(thumbPrefix);
        if (ogThumbIndex != -1) {
            String thumbTagRemainder = contents.substring(ogThumbIndex + thumbPrefix.length());
            HtmlEntities.decode(thumbTagRemainder.substring(0, thumbTagRemainder.indexOf("\"")));
        }
        arrayList.add(imageInfo);
        ResultCallbackAdapter resultCallbackAdapter = (ResultCallbackAdapter) dialogCloseListener;
        // A null listener throws NullPointerException here, before any link is added.
        Objects.requireNonNull(resultCallbackAdapter);
        // The list holds exactly one entry, so the loop runs once and the callback is notified
        // once.
        for (ImageInfo imageInfo2 : (ArrayList<ImageInfo>) arrayList) {
            String str = imageInfo2.url;
            Timber.d("URL IS : " + str);
            StreamLink streamData = new StreamLink();
            streamData.quality = "Normal";
            // A page with no og:image tag adds no link.
            streamData.url = str;
            if (str != null) {
                resultCallbackAdapter.links.add(streamData);
            }
            // Emptiness is checked on the adapter's whole list, so links added before this call
            // still lead to onLinksLoaded even when this page had no og:image.
            if (resultCallbackAdapter.links.isEmpty()) {
                resultCallbackAdapter.outer.callback.onError();
            } else {
                resultCallbackAdapter.outer.callback.onLinksLoaded(resultCallbackAdapter.links, false);
            }
        }
    }

    @Override
    public void onFailure(LoadException error) {
        DialogCloseListener dialogCloseListener = this.listener;
        String message = error.getMessage();
        // A null listener throws NullPointerException here, before the error is logged.
        Objects.requireNonNull((ResultCallbackAdapter) dialogCloseListener);
        // A failure is logged and reported to the callback's onError.
        Timber.e("onError: %s", message);
        ((ResultCallbackAdapter) dialogCloseListener).outer.callback.onError();
    }

    public MetaImageHandler(DialogCloseListener dialogCloseListener, int i) {
        this.listener = dialogCloseListener;
    }
}
