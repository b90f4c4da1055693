package app.htmlmeta;

// Result sink that MetaImageHandler reports to.
public interface DialogCloseListener {
}
