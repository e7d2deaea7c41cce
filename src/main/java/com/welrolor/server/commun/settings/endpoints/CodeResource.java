/*
 * REST controller under /auth/commun/codes that creates, updates, deletes, fetches and lists codes
 * through the code repository. An update without an id becomes a bad-request error, and an unknown
 * id on delete or fetch becomes a not-found error. Requests are accepted from any origin.
 */
package com.welrolor.server.commun.settings.endpoints;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.socialnetwork.endpoints.exceptions.BadRequestException;
import com.welrolor.server.socialnetwork.endpoints.exceptions.NotFoundException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Actif API", description = "Operations pertinentes pour le bean Code")
@RequestMapping("/auth/commun/codes")
@CrossOrigin(origins = "*")
public class CodeResource {

	@Autowired
	private CodeRepository codeRepository;

	@PostMapping
	@ApiOperation(value = "Creation d'un code")
	public Code add(@RequestBody Code code) {

		// Create and update both end in the same save call; only update insists that the body
		// carries an id.
		return codeRepository.save(code);
	}

	@PutMapping
	@ApiOperation(value = "Mise à jour d'un code")
	public Code update(@RequestBody Code code) {

		// The id must be present, but nothing here checks that a row with that id already exists.
		if (code.getId() == null) {
			throw new BadRequestException("Sorry, id is missing");
		}

		return codeRepository.save(code);
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un code")
	public void delete(@PathVariable Long id) {

		// Looked up first so that an unknown id gives a not-found error instead of reaching the
		// delete call.
		Code code = codeRepository.findById(id).orElse(null);

		if (code == null) {
			throw new NotFoundException("Sorry, not Code found with id " + id);
		}

		codeRepository.delete(code);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Selection d'un code")
	public Code getById(@PathVariable Long id) {

		// findById returns an empty Optional for an unknown id, which is turned into a not-found
		// error rather than a null response.
		Code code = codeRepository.findById(id).orElse(null);

		if (code == null) {
			throw new NotFoundException("Sorry, not code found with id " + id);
		}

		return code;
	}

	@GetMapping()
	@ApiOperation(value = "Sélection des codes")
	public List<Code> getCodes() {

		// Returns every code in one list, with no paging.
		return codeRepository.findAll();
	}
	
}
