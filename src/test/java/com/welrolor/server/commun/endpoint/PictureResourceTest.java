/*
 * Posts a multipart form holding a 150,000-byte image to the picture endpoint for the seeded user
 * login2. It then checks that the JSON reply and the stored user both hold exactly those bytes.
 */
package com.welrolor.server.commun.endpoint;

import static org.assertj.core.api.Assertions.assertThat;

import com.welrolor.StubbedApplication;

import java.util.Base64;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;

class PictureResourceTest extends StubbedApplication {

	@Test
	void storesTheProfilePictureOnTheUser() {
		Long id = utilisateurRepository.findUtilisateurByLoginUtilisateur("login2").getIdUtilisateur();
		byte[] image = new byte[150_000];
		// A fixed seed gives the same image bytes on every run.
		new Random(1).nextBytes(image);
		LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// ByteArrayResource reports no filename by default, so the override gives the form a file
		// part named image.
		form.add("image", new ByteArrayResource(image) {
			@Override
			public String getFilename() {
				return "profil.png";
			}
		});

		Map<?, ?> user = rest.postForObject("/auth/commun/picture/" + id + "/user", form, Map.class);

		// Jackson writes a byte array as a Base64 string, so the reply's profile is decoded before
		// it is compared.
		assertThat(Base64.getDecoder().decode((String) user.get("profile"))).isEqualTo(image);
		assertThat(utilisateurRepository.findByIdUtilisateur(id).getProfile()).isEqualTo(image);
	}
}
