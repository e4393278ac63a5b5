package app.image

import app.picture.AppEnvironment
import com.calrotec.sleepButterfly.R
import template.TemplateModel

/**
 * The background templates. Each has a thumbnail in the app and its full picture on the backend.
 */
object TemplateCatalog {
    /**
     * names and pictures pair up by index, so both lists must keep the same length.
     */
    private val names = listOf("海边", "森林", "雪山", "花海", "城市", "星空", "沙漠", "校园")
    private val pictures = listOf(
        R.mipmap.template_1, R.mipmap.template_2, R.mipmap.template_3, R.mipmap.template_4,
        R.mipmap.template_5, R.mipmap.template_6, R.mipmap.template_7, R.mipmap.template_8
    )

    /** Type 0 is the background templates, the only type there is. */
    fun getTemplates(type: Int): List<TemplateModel> {
        if (type != 0) return emptyList()
        // base_url needs a trailing "/". Index 0 maps to "<base_url>templates/1.png".
        val baseUrl = AppEnvironment.getServerConfig().serverUrlConfig.getUrl("base_url")
        return names.mapIndexed { index, name ->
            TemplateModel(index, pictures[index], pictures[index], name, "${baseUrl}templates/${index + 1}.png", false)
        }
    }
}
