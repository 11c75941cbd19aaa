/*
 * Shows a Source's name in a DbObjectView. The private constructor forces use of the factory.
 * updateSource sets the text and throws on null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Source;

public class SourceObjectView extends DbObjectView {
    private SourceObjectView(Context context) {
        super(context);
    }

    public static SourceObjectView getSourceObjectView(Context context){
        SourceObjectView sourceObjectView = new SourceObjectView(context);
        return sourceObjectView;
    }

    public void updateSource(Source source){
        setText(source.getName());
    }
}
