package github.mczme.ruralroutes.core.rumor;

import net.minecraft.resources.ResourceLocation;

/**
 * 由一条市场规则传出的传闻。
 *
 * @param ruleId 市场规则 id
 * @param family 传闻类别
 * @param target 传闻对象
 */
public record Rumor(ResourceLocation ruleId, RumorFamily family, String target) {
}
