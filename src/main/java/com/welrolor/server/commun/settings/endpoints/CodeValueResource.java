/*
 * REST controller under /auth/commun/code-values that creates, updates, deletes and fetches code
 * values, and lists the values attached to one code. It uses two repositories: the code-value one
 * for all reads and writes of values, and the code repository only to resolve the parent code
 * first. Missing ids on update become bad-request errors and unknown ids become not-found errors.
 */
package com.welrolor.server.commun.settings.endpoints;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;
import com.welrolor.server.commun.repository.CodeRepository;
import com.welrolor.server.commun.repository.CodeValueRepository;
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
@Api(value = "Actif API", description = "Operations pertinentes pour les valeurs des codes")
@RequestMapping("/auth/commun/code-values")
@CrossOrigin(origins = "*")
public class CodeValueResource {

	@Autowired
	private CodeValueRepository codeValueRepository;

	@Autowired
	private CodeRepository codeRepository;

	@PostMapping
	@ApiOperation(value = "Création d'un Code Value")
	public CodeValue add(@RequestBody CodeValue codeValue) {

		// No id check on create, so validation of the body is left to the entity and the
		// repository.
		return codeValueRepository.save(codeValue);
	}

	@PutMapping
	@ApiOperation(value = "Mise à jour d'un code value")
	public CodeValue update(@RequestBody CodeValue codeValue) {

		// The id must be present, but nothing here checks that a row with that id already exists.
		if (codeValue.getId() == null) {
			throw new BadRequestException("Sorry, id is missing");
		}

		return codeValueRepository.save(codeValue);
	}

	@DeleteMapping("/{id}")
	@ApiOperation(value = "Suppresion d'un code value")
	public void delete(@PathVariable Long id) {

		// Looked up first so that an unknown id gives a not-found error instead of reaching the
		// delete call.
		CodeValue codeValue = codeValueRepository.findById(id).orElse(null);

		if (codeValue == null) {
			throw new NotFoundException("Sorry, not CodeValue found with id " + id);
		}

		codeValueRepository.delete(codeValue);
	}

	@GetMapping("/{id}")
	@ApiOperation(value = "Selection d'un codeValue")
	public CodeValue getById(@PathVariable Long id) {

		// findById returns an empty Optional for an unknown id, which is turned into a not-found
		// error rather than a null response.
		CodeValue codeValue = codeValueRepository.findById(id).orElse(null);

		if (codeValue == null) {
			throw new NotFoundException("Sorry, not CodeValue found with id " + id);
		}

		return codeValue;
	}

	@GetMapping("/{idCode}/code")
	@ApiOperation(value = "Sélection des codeValues")
	public List<CodeValue> getCodeValuesUsingCode(@PathVariable Long idCode) {

		// The parent code is resolved first, so an unknown code id is reported as not-found rather
		// than running the value query with a null code.
		Code code = codeRepository.findById(idCode).orElse(null);

		if (code == null) {
			throw new NotFoundException("Sorry, not CodeValue found with id " + idCode);
		}

		// The query takes the loaded Code entity itself, not its id.
		return codeValueRepository.findCodeValueByCode(code);
	}

}
