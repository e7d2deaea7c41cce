package com.welrolor.configurations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The entities leave the back references of their relations out of the JSON with
 * {@code @JsonIgnoreProperties} on the relation. Read back, those relations form cycles, and inside
 * a cycle Jackson gives a relation a copy of a deserializer that is not complete yet, which then
 * fails with "No _valueDeserializer assigned". The listed properties stay out of what is written
 * and are read when a request carries them, so that no such copy is made.
 */
@Configuration
public class JacksonConfig {

	/**
	 * The customizer is applied to the ObjectMapper that Spring Boot builds, so every JSON
	 * endpoint gets this introspector.
	 */
	@Bean
	Jackson2ObjectMapperBuilderCustomizer ignoredPropertiesOnlyWhenWritten() {
		return builder -> builder.annotationIntrospector(new JacksonAnnotationIntrospector() {
			@Override
			public JsonIgnoreProperties.Value findPropertyIgnoralByName(MapperConfig<?> config, Annotated annotated) {
				// Starts from Jackson's own reading of the annotation, so the listed names and the
				// other flags stay as declared.
				JsonIgnoreProperties.Value ignorals = super.findPropertyIgnoralByName(config, annotated);
				// Only annotations on a member, such as a relation field, are relaxed.
				// @JsonIgnoreProperties on a class still ignores the names in both directions.
				return annotated instanceof AnnotatedMember ? ignorals.withAllowSetters() : ignorals;
			}
		});
	}
}
