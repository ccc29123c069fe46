/*
 * Fills an article widget row from a HomepageWidget whose content is WidgetContent.Article,
 * showing the published date, title and sender name and adding two click handlers that pass
 * navigation to the Navigator. Any other content type leaves the views as they were, including
 * listeners from an earlier bind. Both handlers read the article fields from the content captured
 * when bind ran, not from later data.
 */
package app.ui.widget.holder

import app.blog.data.Sender
import com.quaranix.messenger.android.databinding.WidgetArticleBinding
import app.navigation.Navigator
import app.ui.widget.WidgetViewHolder
import app.ui.widget.model.HomepageWidget
import app.ui.widget.model.WidgetContent
import app.util.DateFormats

class ArticleWidgetViewHolder(
    private val binding: WidgetArticleBinding,
    private val navigator: Navigator
) : WidgetViewHolder(binding.root) {

    override fun bind(widget: HomepageWidget) {
        val content = widget.content as? WidgetContent.Article
        if (content != null) {
            binding.wikiArticlePublishedDate.text =
                content.item.article.modified?.let { DateFormats.formatDate(it) } ?: ""
            binding.wikiArticleTeaserText.text = content.item.article.title
            binding.wikiArticleTitle.setOnClickListener {
                val params = content.item.article.articleTarget?.params
                // Opening the article needs both an article id and a slug. If either is null, or
                // there is no target or params, the tap does nothing.
                params?.articleId?.let { id ->
                    params.articleSlug?.let { slug ->
                        navigator.openArticle(content.item.blogId, id, slug)
                    }
                }
            }
            binding.wikiArticleSenderName.text = content.item.article.senderName
            binding.wikiArticleSenderName.setOnClickListener {
                content.item.article.senderTarget?.let { target ->
                    val params = target.params
                    // A sender link is built only when both id and type are present. The target's
                    // name is copied into Sender.EMPTY alongside them.
                    params?.senderId?.let { id ->
                        params.senderType?.let { type ->
                            navigator.openLink(
                                Sender.EMPTY.copy(
                                    id = id,
                                    type = type,
                                    targetName = target.name
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
